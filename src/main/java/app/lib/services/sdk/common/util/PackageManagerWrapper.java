/*
 * Wraps a Context's package manager and permission checks in instance methods, so callers query
 * package info, labels, permissions and caller identity through one object. Each call fetches the
 * package manager anew from the stored context, and no other state is kept. The caller checks read
 * Binder's calling uid, which is the own uid outside a binder transaction.
 */
package app.lib.services.sdk.common.util;

import app.lib.services.sdk.common.annotation.PublicApi;
import com.google.android.gms.common.util.PlatformVersion;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

@PublicApi
public class PackageManagerWrapper {
  public final Context context;

  public PackageManagerWrapper(Context context) {
    this.context = context;
  }

  // 64 = PackageManager.GET_SIGNATURES; the other arguments are ignored
  public final PackageInfo getPackageInfoSignatures(String packageName, int flags, int extra)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, 64);
  }

  public final String[] getPackagesForUid(int uid) {
    return context.getPackageManager().getPackagesForUid(uid);
  }

  @PublicApi
  public boolean isCallerInstantApp() {
    // A different calling uid means another process. From O its package name is checked; before O,
    // or for a uid with no name, the caller counts as not instant.
    if (Binder.getCallingUid() != android.os.Process.myUid()) {
      if (PlatformVersion.isAtLeastO()) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
          return context.getPackageManager().isInstantApp(nameForUid);
        }
      }
      return false;
    }
    // A call from this process uses the cached check of this app.
    return InstantApps.isInstantApp(context);
  }

  @PublicApi
  public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  @PublicApi
  public int checkCallingPermission(String permission) {
    // Grants also when this process itself holds the permission, not only the binder caller.
    return context.checkCallingOrSelfPermission(permission);
  }

  @PublicApi
  public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @PublicApi
  public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
    // Flags 0 fetch just enough to resolve the label; an unknown package throws
    // NameNotFoundException.
    return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  @PublicApi
  public int checkPackagePermission(String permission, String packageName) {
    return context.getPackageManager().checkPermission(permission, packageName);
  }

  @TargetApi(19)
  public final boolean isPackageOfUid(int uid, String packageName) {
    // Before KitKat the uid's package list is scanned with equals; a null name or a uid with no
    // packages yields false.
    if (!PlatformVersion.isAtLeastKitKat()) {
      String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
      if (packageName == null || packagesForUid == null) {
        return false;
      }
      for (String candidate : packagesForUid) {
        if (packageName.equals(candidate)) {
          return true;
        }
      }
      return false;
    }
    // From KitKat, checkPackage throws SecurityException when the package does not belong to the
    // uid, which becomes false.
    try {
      ((AppOpsManager) context.getSystemService("appops")).checkPackage(uid, packageName);
      return true;
    } catch (SecurityException e) {
      return false;
    }
  }
}
