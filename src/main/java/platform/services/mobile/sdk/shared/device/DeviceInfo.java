package platform.services.mobile.sdk.shared.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What kind of device this is.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** True on a watch, whose narrow screens read better with text aligned to the left. */
    public static boolean prefersLeftAlignedText(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
