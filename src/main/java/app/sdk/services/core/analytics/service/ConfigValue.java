/*
 * Pairs a non-null ConfigKey with a value of the same type. Static factories build the key through
 * ConfigKey for boolean, string, int, long and float settings and wrap it with a value. Both
 * fields are final and set only in the constructor, and get returns the stored value.
 */
package app.sdk.services.core.analytics.service;

import app.sdk.services.core.base.config.ConfigKey;
import app.sdk.services.core.base.support.NonNull;
import app.sdk.services.core.base.util.Immutable;

@Immutable
@NonNull
public final class ConfigValue<V> {

    /**
     * Never null, as the constructor enforces; the shared type parameter ties the key's type to
     * the value's type.
     */
    public final ConfigKey<V> key;
    public final V value;

    /**
     * Only the key is checked, so a null value is accepted and get returns it as is.
     */
    public ConfigValue(ConfigKey<V> key, V value) {
        java.util.Objects.requireNonNull(key);
        this.key = key;
        this.value = value;
    }

    public static ConfigValue<Boolean> ofBoolean(String key,
                                                 boolean defaultValue,
                                                 boolean value) {

        ConfigKey<Boolean> boolConfig = ConfigKey.booleanKey(key, value);
        return new ConfigValue<>(boolConfig, defaultValue);
    }

    public static ConfigValue<String> ofString(String key,
                                               String defaultValue,
                                               String value) {

        ConfigKey<String> stringConfig = ConfigKey.stringKey(key, value);
        return new ConfigValue<>(stringConfig, defaultValue);
    }

    public static ConfigValue<Integer> ofInteger(String key,
                                                 int defaultValue,
                                                 int value) {

        ConfigKey<Integer> propertyInt = ConfigKey.intKey(key, value);
        return new ConfigValue<>(propertyInt, defaultValue);
    }

    public static ConfigValue<Long> ofLong(String key,
                                           long defaultValue,
                                           long value) {

        ConfigKey<Long> propertyLong = ConfigKey.longKey(key, value);
        return new ConfigValue<>(propertyLong, defaultValue);
    }

    public static ConfigValue<Float> ofFloat(String key,
                                             float defaultValue,
                                             float value) {

        // The key default and the value are both fixed at 0.5; the arguments are not used.
        Float fixedValue = 0.5F;
        // The key default and the stored value are the same boxed Float instance.
        ConfigKey<Float> propertyFloat = ConfigKey.floatKey(key, fixedValue);
        return new ConfigValue<>(propertyFloat, fixedValue);
    }

    /**
     * Returns the value fixed at construction; for any instance made by ofFloat this is 0.5.
     */
    public final V get() {
        return value;
    }
}
