/*
 * Turns an integer availability code into text for the user, each piece picked by a switch over
 * the code: a title, a message with the app's label filled in, and a button label. Codes without a
 * matching case get a null title, a generic message and the platform's OK label.
 */
package app.ui.binding.common.base.internal;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.base.R;

/**
 * The texts that explain a services availability code, taken from the services library's
 * resources; the messages name the app.
 */
public final class ResourceRegistry {

    /**
     * Private because the class has only static methods.
     */
    private ResourceRegistry() {
    }

    public static String getTitle(Context context, int code) {
        Resources resources = context.getResources();
        // Codes 2 and 18 share the update title; getTitle(context, 9) has no case and returns
        // null, though getMessage has a text for 9.
        switch (code) {
            case 1:
                return resources.getString(R.string.common_google_play_services_install_title);
            case 2:
            case 18:
                return resources.getString(R.string.common_google_play_services_update_title);
            case 3:
                return resources.getString(R.string.common_google_play_services_enable_title);
            default:
                return null;
        }
    }

    public static String getMessage(Context context, int code) {
        Resources resources = context.getResources();
        // The app's label is the format argument for every message, the default one included.
        CharSequence app = context.getApplicationInfo().loadLabel(context.getPackageManager());
        switch (code) {
            case 1:
                return resources.getString(R.string.common_google_play_services_install_text, app);
            case 2:
                return resources.getString(R.string.common_google_play_services_update_text, app);
            case 3:
                return resources.getString(R.string.common_google_play_services_enable_text, app);
            case 9:
                return resources.getString(R.string.common_google_play_services_unsupported_text, app);
            case 18:
                return resources.getString(R.string.common_google_play_services_updating_text, app);
            default:
                // Any code not listed, such as 0, falls back to a generic message from a different
                // R class.
                return resources.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue, app);
        }
    }

    public static String getButtonLabel(Context context, int code) {
        Resources resources = context.getResources();
        switch (code) {
            case 1:
                return resources.getString(R.string.common_google_play_services_install_button);
            case 2:
                return resources.getString(R.string.common_google_play_services_update_button);
            case 3:
                return resources.getString(R.string.common_google_play_services_enable_button);
            default:
                // Unknown codes get the framework's OK string, so the label is never null.
                return resources.getString(android.R.string.ok);
        }
    }
}
