package app.sdk.services.core.analytics.service;

/**
 * The log tag of the analytics components.
 */
public final class AnalyticsLog {
    public static final ConfigValue<String> TAG = ConfigValue.ofString("analytics.log_tag", "Analytics", "Analytics");

    private AnalyticsLog() {
    }
}
