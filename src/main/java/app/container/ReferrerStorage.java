package app.container;

import android.content.Context;

import app.sdk.core.tags.container.PrefStore;

/**
 * The install referrer: kept for this run and saved in the app's preferences.
 */
public final class ReferrerStorage {
    public static final String PREFERENCES = "install_referrer";
    public static final String KEY = "referrer";
    public static volatile String referrer;

    private ReferrerStorage() {
    }

    public static void set(String value) {
        referrer = value;
    }

    public static void store(Context context, String value) {
        PrefStore.resolve(context, PREFERENCES, KEY, value);
    }

    /** Captures a referrer: kept for this run and saved. */
    public static void lock(Context context, String value) {
        set(value);
        store(context, value);
    }
}
