package lib.browser.customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * What a custom-tabs session is told; each event is ignored unless a subclass handles it.
 */
public class CustomTabsCallback {
    public void handleNavigationEvent(int navigationEvent, Uri uri, boolean result, Bundle extras) {
    }

    public void handleMessage(String name, Bundle args) {
    }

    public void handleRelationship(String origin, Bundle extras) {
    }

    public void handlePostMessage(int channel, Bundle extras) {
    }

    public void handleBundleEvent(Bundle extras) {
    }
}
