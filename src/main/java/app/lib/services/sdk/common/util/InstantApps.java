package app.lib.services.sdk.common.util;

import app.lib.services.sdk.common.annotation.PublicApi;
import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

@PublicApi
public class ClientBuilderBase {

  public static Context clientKey;
  public static Boolean completionSource;

  @PublicApi
  public static boolean isInstantApp(Context context) {
    // The lock keeps clientKey and completionSource updated as one pair.
    synchronized (ClientBuilderBase.class) {
      Context appContext = context.getApplicationContext();
      if (clientKey != null && completionSource != null) {
        // Reference equality: a different application context forces a fresh check.
        if (clientKey == appContext) {
          return completionSource.booleanValue();
        }
      }
      // Cleared first so that if the lookup throws, the next call recomputes instead of reusing
      // the old answer.
      completionSource = null;
      if (PlatformVersion.isAtLeastO()) {
        completionSource = Boolean.valueOf(appContext.getPackageManager().isInstantApp());
      } else {
        // Older platforms: the instant apps runtime class is only present inside an instant app
        try {
          context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
          completionSource = Boolean.TRUE;
        } catch (ClassNotFoundException e) {
          completionSource = Boolean.FALSE;
        }
      }
      clientKey = appContext;
      return completionSource.booleanValue();
    }
  }
}
