/*
 * Reports whether this app runs as an instant app, caching one answer per application context
 * under a class-wide lock. From Android O the package manager answers; on older platforms a
 * runtime class is probed.
 */
package app.lib.services.sdk.common.util;

import app.lib.services.sdk.common.annotation.PublicApi;
import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

@PublicApi
public class InstantApps {

  public static Context cachedContext;
  public static Boolean cachedIsInstantApp;

  @PublicApi
  public static boolean isInstantApp(Context context) {
    // The lock keeps cachedContext and cachedIsInstantApp updated as one pair.
    synchronized (InstantApps.class) {
      Context appContext = context.getApplicationContext();
      // The cached answer is reused only when the identical application context object comes back;
      // any other context forces a fresh check.
      if (cachedContext != null && cachedIsInstantApp != null) {
        if (cachedContext == appContext) {
          return cachedIsInstantApp.booleanValue();
        }
      }
      // Cleared first, so if a check throws, the next call finds no answer and checks again
      // instead of reusing a stale one.
      cachedIsInstantApp = null;
      if (PlatformVersion.isAtLeastO()) {
        cachedIsInstantApp = Boolean.valueOf(appContext.getPackageManager().isInstantApp());
      } else {
        // Older platforms: the instant apps runtime class is only present inside an instant app
        try {
          context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
          cachedIsInstantApp = Boolean.TRUE;
        } catch (ClassNotFoundException e) {
          cachedIsInstantApp = Boolean.FALSE;
        }
      }
      // The context is stored only after an answer exists, keeping the pair consistent.
      cachedContext = appContext;
      return cachedIsInstantApp.booleanValue();
    }
  }
}
