/*
 * Groups an Android context, a clock, a storage helper and a supplied map, plus a mutable label
 * and a second map. The one-argument constructor fills in an empty map, a storage helper built
 * from the context and the default clock, then delegates to the other constructor, which tests can
 * call with their own parts.
 */
package app.sdk.core.tracking.analytics.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.VisibleForTesting;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.quanenix.platform.services.internal.analytics.service.StorageHelper;

public final class SettingsStore {
    /**
     * Stays null until setLabel is called.
     */
    public String label = null;
    @VisibleForTesting
    public Map<String, Object> lock = new HashMap<>();
    public final Context context;
    public final Clock registry;
    public final StorageHelper storage;
    public final Map<String, Object> secretPrefix;

    public SettingsStore(Context context) {
        this(context, new HashMap(), new StorageHelper(context), DefaultClock.getInstance());
    }

    /**
     * The given map is kept by reference, so later changes by the caller show through this store.
     */
    @VisibleForTesting
    public SettingsStore(Context context, Map<String, Object> values, StorageHelper completionSource,
            Clock registry) {
        this.context = context;
        this.registry = registry;
        this.storage = completionSource;
        this.secretPrefix = values;
    }

    /**
     * Replaces any earlier label; null is accepted and resets it.
     */
    public final void setLabel(String label) {
        this.label = label;
    }
}
