/*
 * Abstract wakeful broadcast receiver whose static handleIntent records a delivered intent in the
 * wakeful event log, or logs a warning when no context is given, and then completes the wakeful
 * intent.
 */
package app.wakeful;

import app.common.annotation.NonNull;
import app.common.meta.PublicApi;
import app.common.stats.WakefulEventLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

@NonNull
@PublicApi
public abstract class WakefulReceiver
  extends WakefulBroadcastReceiver
{
  public static String TAG = "GCoreWakefulBroadcastReceiver";
  
  @SuppressLint({"UnwrappedWakefulBroadcastReceiver"})
  @PublicApi
  public static boolean handleIntent(Context paramContext, Intent paramIntent)
  {
    // A null intent skips logging and completion and returns false.
    if (paramIntent != null)
    {
      if (paramContext == null)
      {
        String tag = TAG;
        String uri = String.valueOf(paramIntent.toUri(0));
        Log.w(tag, uri.length() == 0 ? new String("context shouldn't be null. intent: ")
            : "context shouldn't be null. intent: ".concat(uri));
      }
      else
      {
        WakefulEventLog.getInstance().recordIntent(paramContext, paramIntent);
      }
      // Reached for every non-null intent, even with a null context, so completion always follows
      // logging.
      return completeWakefulIntent(paramIntent);
    }
    return false;
  }
}
