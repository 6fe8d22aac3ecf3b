package lib.browser.customtabs;

import android.os.IBinder;

/**
 * A custom-tabs session as the browser holds it: the binder of its callback.
 */
public final class AdvertisingIdStub {
    private final IBinder binder;

    public AdvertisingIdStub(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getBinder() {
        return binder;
    }
}
