package app.sdk.core.tags.container;

import java.util.Map;

import analytics.service.Key;
import app.container.ContainerFunction;
import app.container.Values;

/**
 * A function whose "resolve" only hands the configuration entries to "configure" and returns the
 * default value.
 */
public abstract class ConfigNamedTag extends ContainerFunction {
    public ConfigNamedTag(final String name, final String... tags) {
        super(name, tags);
    }

    public abstract void configure(Map<String, Key> config);

    @Override
    public boolean check() {
        return false;
    }

    @Override
    public Key resolve(Map<String, Key> config) {
        // configure receives the entries, and callers always get the empty node back.
        configure(config);
        return Values.defaultValue();
    }
}
