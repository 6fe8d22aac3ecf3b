/*
 * Lazily builds a single PackageManagerWrapper on the shared INSTANCE and returns that same
 * wrapper to every later caller, whatever context they pass.
 */
package app.lib.services.sdk.common.util;

import app.lib.services.sdk.common.annotation.PublicApi;
import app.lib.services.sdk.common.platform.ApiHintTarget;

import android.content.Context;

@PublicApi
public class Wrappers {
  public static Wrappers INSTANCE = new Wrappers();
  public PackageManagerWrapper packageManagerWrapper = null;

  @PublicApi
  public static PackageManagerWrapper packageManager(Context context) {
    return INSTANCE.getOrCreatePackageManager(context);
  }

  @ApiHintTarget
  private final synchronized PackageManagerWrapper getOrCreatePackageManager(Context context) {
    if (packageManagerWrapper == null) {
      // The given context is kept when it has no application context.
      if (context.getApplicationContext() != null) {
        // Preferring the application context keeps the cached wrapper from holding an activity or
        // other short-lived context.
        context = context.getApplicationContext();
      }
      packageManagerWrapper = new PackageManagerWrapper(context);
    }
    return packageManagerWrapper;
  }
}
