/*
 * Reports whether the services package is installed. It asks the package manager for that
 * package's info and treats NameNotFoundException as not installed.
 */
package app.cert.rpc.play.services.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the services package is on the device.
 */
public final class ServicesPackage {

    private ServicesPackage() {
    }

    public static boolean isGmsInstalled(Context context) {
        try {
            // The returned PackageInfo is discarded, since only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
