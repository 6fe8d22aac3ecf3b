/*
 * Stand-in for a browser's custom-tabs service, a host these machines lack. The run registers
 * this Binder for the browser's service; it accepts every session and records the warm-ups and
 * the URLs it is hinted.
 */
package standin;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsService extends ICustomTabsService.Stub {

    public int warmups;
    public final List<Uri> hintedUrls = new ArrayList<>();

    @Override
    public boolean warmup(long flags) {
        warmups++;
        return true;
    }

    @Override
    public boolean newSession(ICustomTabsCallback callback) {
        return true;
    }

    @Override
    public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) {
        hintedUrls.add(url);
        return true;
    }

    @Override
    public Bundle extraCommand(String command, Bundle args) {
        return null;
    }

    @Override
    public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) {
        return false;
    }

    @Override
    public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) {
        return false;
    }

    @Override
    public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) {
        return -3;
    }

    @Override
    public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) {
        return false;
    }
}
