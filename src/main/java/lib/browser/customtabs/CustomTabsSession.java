package lib.browser.customtabs;

import android.os.IBinder;

/**
 * A custom-tabs session as the browser holds it: the binder of its callback.
 */
public final class CustomTabsSession {
    private final IBinder binder;

    public CustomTabsSession(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getBinder() {
        return binder;
    }
}
