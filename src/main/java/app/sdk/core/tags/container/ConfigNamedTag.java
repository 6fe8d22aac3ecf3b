package app.sdk.core.tags.container;

import java.util.Map;

import app.sdk.core.tags.internal.model.ConfigNode;

/**
 * A NamedTagSet whose "build" only hands the configuration entries to "configure" and returns an
 * empty node.
 */
public abstract class ConfigNamedTag extends NamedTagSet {
    public ConfigNamedTag(final String name, final String... tags) {
        super(name, tags);
    }

    public abstract void configure(Map<String, ConfigNode> config);

    @Override
    public boolean check() {
        return false;
    }

    @Override
    public ConfigNode build(Map<String, ConfigNode> config) {
        // configure receives the entries, and callers always get the empty node back.
        configure(config);
        return AdIdHelper.empty();
    }
}
