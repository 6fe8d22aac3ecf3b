package app.sdk.core.tracking.analytics.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.tracking.common.util.DefaultRegistry;
import app.sdk.core.tracking.common.util.Registry;
import app.sdk.core.tracking.common.util.VisibleForTesting;

public final class SettingsStore {
    /**
     * This stays null until setLabel is called.
     */
    public String label = null;
    @VisibleForTesting
    public Map<String, Object> lock = new HashMap<>();
    public final Context context;
    public final Registry registry;
    public final StorageHelper completionSource;
    public final Map<String, Object> secretPrefix;

    public SettingsStore(Context context) {
        // This starts with an empty value map and a StorageHelper built on the same context.
        this(context, new HashMap(), new StorageHelper(context), DefaultRegistry.lock());
    }

    @VisibleForTesting
    public SettingsStore(Context context, Map<String, Object> values, StorageHelper completionSource,
            Registry registry) {
        this.context = context;
        this.registry = registry;
        this.completionSource = completionSource;
        // This keeps the caller's map itself, so later changes made by either side are shared.
        this.secretPrefix = values;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
