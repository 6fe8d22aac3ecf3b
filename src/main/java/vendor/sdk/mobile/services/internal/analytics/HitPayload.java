package vendor.sdk.mobile.services.internal.analytics;

import java.util.Map;

/**
 * One analytics hit: its parameters, the time it was made, and which of the service's paths it
 * goes to.
 */
public final class HitPayload {
    private final Map<String, String> parameters;
    private final long hitTime;
    private final boolean alternatePath;

    public HitPayload(Map<String, String> parameters, long hitTime, boolean alternatePath) {
        this.parameters = parameters;
        this.hitTime = hitTime;
        this.alternatePath = alternatePath;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public long getHitTime() {
        return hitTime;
    }

    public boolean usesAlternatePath() {
        return alternatePath;
    }
}
