package app.common.stats;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Logs the wakeful intents that receivers complete, with the package that handled them.
 */
public final class WakefulEventLog {
    public static final String TAG = "WakefulEventLog";
    private static final WakefulEventLog INSTANCE = new WakefulEventLog();

    private WakefulEventLog() {
    }

    public static WakefulEventLog getInstance() {
        return INSTANCE;
    }

    public void recordIntent(Context context, Intent intent) {
        Log.d(TAG, context.getPackageName() + " completed " + intent.toUri(0));
    }
}
