package app.cert.rpc.play.services.internal;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Intents that resolve a services error: the store page of a package, or its settings page.
 */
public final class StoreIntents {

    private StoreIntents() {
    }

    /** The store page of the package; the tag, when given, goes along as the referrer. */
    public static Intent createIntent(String packageName, String tag) {
        Uri.Builder page = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(tag)) {
            page.appendQueryParameter("referrer", tag);
        }
        return new Intent(Intent.ACTION_VIEW, page.build())
                .setPackage("com.android.vending")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    /** The store page of the services package. */
    public static Intent createPlayStoreIntent() {
        return createIntent("com.google.android.gms", null);
    }

    /** The system settings page of the package. */
    public static Intent createPackageIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}
