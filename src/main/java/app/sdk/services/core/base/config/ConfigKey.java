/*
 * Pairs a flag name with a typed default; the factory methods fix the type parameter, so each
 * key's default matches its declared type.
 */
package app.sdk.services.core.base.config;

/**
 * The name of a configuration flag and the default it takes when nothing sets it.
 */
public final class ConfigKey<V> {
    public final String name;
    public final V defaultValue;

    private ConfigKey(String name, V defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * The primitive default is boxed when it is stored in the generic field.
     */
    public static ConfigKey<Boolean> booleanKey(String name, boolean defaultValue) {
        return new ConfigKey<>(name, defaultValue);
    }

    public static ConfigKey<String> stringKey(String name, String defaultValue) {
        return new ConfigKey<>(name, defaultValue);
    }

    public static ConfigKey<Integer> intKey(String name, int defaultValue) {
        return new ConfigKey<>(name, defaultValue);
    }

    public static ConfigKey<Long> longKey(String name, long defaultValue) {
        return new ConfigKey<>(name, defaultValue);
    }

    /**
     * Unlike the other factories this one takes a boxed Float, so a null default is accepted here.
     */
    public static ConfigKey<Float> floatKey(String name, Float defaultValue) {
        return new ConfigKey<>(name, defaultValue);
    }
}
