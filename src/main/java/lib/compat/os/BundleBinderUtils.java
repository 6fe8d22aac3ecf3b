package lib.compat.os;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Binders carried in bundles.
 */
public final class BundleBinderUtils {
    private BundleBinderUtils() {
    }

    /** The binder under key, or null when there is no bundle or no such binder. */
    public static IBinder readBinder(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getBinder(key);
    }
}
