/*
 * Keeps metric values keyed by integer index in a map, hands out a read-only view of them, merges
 * its entries into another bundle on copy, and renders each entry for display under the key
 * "metric" followed by its index.
 */
package app.sdk.core.tracking.analytics.service;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.sdk.core.tracking.common.annotation.Keep;
import analytics.service.ParamsBase;

@Keep
public final class MetricsBundle extends ParamsBase {

    public Map<Integer, Double> values = new HashMap<>(4);

    @SuppressLint("UseSparseArrays")
    public MetricsBundle() {
    }

    public final Map<Integer, Double> getMetrics() {
        return Collections.unmodifiableMap(this.values);
    }

    /**
     * The target must itself be a MetricsBundle or the cast throws; entries with matching indexes
     * overwrite the target's values, and the target's other entries stay.
     */
    @Override
    public final void copyTo(ParamsBase target) {
        ((MetricsBundle) target).values.putAll(this.values);
    }

    @Override
    public final String toString() {
        Map<String, Object> tempMap = new HashMap<>();
        for (Map.Entry<Integer, Double> entry : this.values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            // Index 12 becomes key "metric12"; the capacity is the index length plus six for the
            // prefix.
            tempMap.put(new StringBuilder((String.valueOf(key).length() + 6)).append("metric").append(key).toString(), entry.getValue());
        }
        return ParamsBase.toStringHelper(tempMap);
    }
}
