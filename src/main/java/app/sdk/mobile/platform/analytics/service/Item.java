package app.sdk.mobile.platform.analytics.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import analytics.service.Key;

/**
 * One function call of a container resource: its arguments by key, the function's name and the
 * instance name among them.
 */
public final class Item {
    private final Map<String, Key> attributes;

    private Item(Map<String, Key> attributes) {
        this.attributes = Collections.unmodifiableMap(attributes);
    }

    public static Builder create() {
        return new Builder();
    }

    public Map<String, Key> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "FunctionCall: " + attributes;
    }

    public static final class Builder {
        private final Map<String, Key> attributes = new HashMap<>();

        public Builder put(String key, Key value) {
            attributes.put(key, value);
            return this;
        }

        public Item build() {
            return new Item(attributes);
        }
    }
}
