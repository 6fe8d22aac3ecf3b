/*
 * Holds static configuration values, each built once when the class loads from a key and two
 * defaults. For every flag here the two defaults are equal, so the result is the same whichever
 * default is used.
 */
package app.sdk.mobile.platform.analytics.service;

import app.sdk.services.core.analytics.service.ConfigValue;

/**
 * The analytics configuration flags; each keeps the default it is declared with.
 */
public final class ConfigFlags {
    /**
     * The integer, string, long and boolean flags numbered 1 to 3 all default to zero, empty or
     * false.
     */
    public static final ConfigValue<Integer> intValue1 = ConfigValue.ofInteger("analytics.int_value_1", 0, 0);
    public static final ConfigValue<Integer> intValue2 = ConfigValue.ofInteger("analytics.int_value_2", 0, 0);
    public static final ConfigValue<Integer> intValue3 = ConfigValue.ofInteger("analytics.int_value_3", 0, 0);
    public static final ConfigValue<String> stringValue1 = ConfigValue.ofString("analytics.string_value_1", "", "");
    public static final ConfigValue<String> stringValue2 = ConfigValue.ofString("analytics.string_value_2", "", "");
    public static final ConfigValue<String> stringValue3 = ConfigValue.ofString("analytics.string_value_3", "", "");
    public static final ConfigValue<Long> longValue1 = ConfigValue.ofLong("analytics.long_value_1", 0L, 0L);
    public static final ConfigValue<Long> longValue2 = ConfigValue.ofLong("analytics.long_value_2", 0L, 0L);
    public static final ConfigValue<Long> longValue3 = ConfigValue.ofLong("analytics.long_value_3", 0L, 0L);
    public static final ConfigValue<Boolean> booleanValue1 = ConfigValue.ofBoolean("analytics.boolean_value_1", false, false);
    /**
     * Its default has the same number as ResourceRegistry.FOREGROUND_IDLE_MS (300_000).
     */
    public static final ConfigValue<Long> serviceIdleTimeout = ConfigValue.ofLong("analytics.service_idle_timeout", 300000L, 300000L);
    public static final ConfigValue<String> defaultPath = ConfigValue.ofString("analytics.default_path", "/hits", "/hits");
    /**
     * This default is the default path with one more segment, "/hits" followed by "/alternate".
     */
    public static final ConfigValue<String> alternatePath = ConfigValue.ofString("analytics.alternate_path", "/hits/alternate", "/hits/alternate");
    /**
     * A list kept as a single string with an empty default; nothing here splits it.
     */
    public static final ConfigValue<String> integerList = ConfigValue.ofString("analytics.integer_list", "", "");

    /**
     * The constructor is private, so the class is used only through its static fields.
     */
    private ConfigFlags() {
    }
}
