package vendor.sdk.mobile.services.internal.analytics;

import app.sdk.mobile.platform.analytics.service.ConfigFlags;

/**
 * The analytics service's paths that hits are sent to.
 */
public final class HitTypes {
    private HitTypes() {
    }

    public static String getDefaultPath() {
        return ConfigFlags.defaultPath.get();
    }

    public static String getAlternatePath() {
        return ConfigFlags.alternatePath.get();
    }
}
