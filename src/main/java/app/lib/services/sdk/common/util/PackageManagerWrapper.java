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
public class BinderStub {
  public final Context clientKey;

  public BinderStub(Context context) {
    clientKey = context;
  }

  // 64 = PackageManager.GET_SIGNATURES; the other arguments are ignored
  public final PackageInfo getPackageInfoSignatures(String packageName, int flags, int extra)
      throws PackageManager.NameNotFoundException {
    return clientKey.getPackageManager().getPackageInfo(packageName, 64);
  }

  public final String[] getPackagesForUid(int uid) {
    return clientKey.getPackageManager().getPackagesForUid(uid);
  }

  @PublicApi
  public boolean isCallerInstantApp() {
    // Calls from this process use the cached check; other callers are looked up by their uid.
    if (Binder.getCallingUid() != android.os.Process.myUid()) {
      if (PlatformVersion.isAtLeastO()) {
        String nameForUid = clientKey.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
          return clientKey.getPackageManager().isInstantApp(nameForUid);
        }
      }
      // Also reached when isAtLeastO() is false or the uid has no name, so such callers count as
      // not instant.
      return false;
    }
    return ClientBuilderBase.isInstantApp(clientKey);
  }

  @PublicApi
  public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return clientKey.getPackageManager().getPackageInfo(packageName, flags);
  }

  @PublicApi
  public int checkCallingPermission(String permission) {
    // Outside a binder call this checks this process's own permissions.
    return clientKey.checkCallingOrSelfPermission(permission);
  }

  @PublicApi
  public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return clientKey.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @PublicApi
  public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
    return clientKey.getPackageManager().getApplicationLabel(clientKey.getPackageManager().getApplicationInfo(packageName, 0));
  }

  @PublicApi
  public int checkPackagePermission(String permission, String packageName) {
    return clientKey.getPackageManager().checkPermission(permission, packageName);
  }

  @TargetApi(19)
  public final boolean isPackageOfUid(int uid, String packageName) {
    // Fallback: true only if packageName is among the packages sharing uid; a null name or unknown
    // uid gives false.
    if (!PlatformVersion.isAtLeastKitKat()) {
      String[] packagesForUid = clientKey.getPackageManager().getPackagesForUid(uid);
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
    // checkPackage throws SecurityException when the uid does not own the package; only that
    // exception becomes false.
    try {
      ((AppOpsManager) clientKey.getSystemService("appops")).checkPackage(uid, packageName);
      return true;
    } catch (SecurityException e) {
      return false;
    }
  }
}
