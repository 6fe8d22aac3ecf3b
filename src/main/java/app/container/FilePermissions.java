/*
 * Restricts a file to owner-only read and write access, but only when the API level parsed from
 * the build info is at least 9.
 */
package app.container;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;

public final class FilePermissions {
    @TargetApi(9)
    public static boolean setFilePermissions(String filePath) {
        if (getSdkInt() >= 9) {
            File file = new File(filePath);
            // Removing access for everyone first and then granting it back to the owner alone
            // leaves no group or other permissions.
            file.setReadable(false, false);
            file.setWritable(false, false);
            file.setReadable(true, true);
            file.setWritable(true, true);
            return true;
        }
        return false;
    }

    public static int getSdkInt() {
        int parseInt;
        try {
            parseInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            String str = "Invalid version number: ";
            String valueOf = String.valueOf(Build.VERSION.SDK);
            ContainerLog.warn(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
            // An unparseable SDK string counts as level 0, so setFilePermissions then returns
            // false.
            parseInt = 0;
        }
        return parseInt;
    }
}
