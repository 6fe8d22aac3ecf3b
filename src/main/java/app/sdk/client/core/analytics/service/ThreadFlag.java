/*
 * A chained builder that collects rules, instance-name-grouped items, a token and a processedId,
 * then turns them into a Registry through lock(). Each setter and adder mutates this instance and
 * returns it, so calls can be chained before lock().
 */
package app.sdk.client.core.analytics.service;

import app.sdk.client.core.common.annotation.Keep;
import analytics.service.Key;
import app.container.ArgumentKey;
import app.container.Config;
import app.container.Values;
import app.sdk.mobile.platform.analytics.service.Rule;
import app.sdk.mobile.platform.analytics.service.Item;
import app.sdk.mobile.platform.analytics.service.Registry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public final class ThreadFlag {
    public final List<Rule> connectionAwares = new ArrayList<>();
    /**
     * Maps an instance name's text to every item added under it, in insertion order.
     */
    public final Map<String, List<Item>> listeners = new HashMap<>();

    public int token;

    /**
     * Defaults are a zero token and an empty processedId, which are used if the setters are never
     * called.
     */
    public ThreadFlag() {
        this.token = 0;
        this.processedId = "";
    }

    public ThreadFlag(Config config) {
        this();
    }

    public final Registry lock() {
        // Passes this builder's own list and map objects rather than copies made here, along with
        // null as the final argument.
        return new Registry(this.connectionAwares, this.listeners, this.processedId, this.token, null);
    }

    public String processedId;

    public final ThreadFlag setCount(int token) {
        this.token = token;
        return this;
    }

    public final ThreadFlag addItem(Item obj) {
        // Items are grouped under the string form of their instance name attribute
        String key = Values.toText((Key) obj.getAttributes().get(ArgumentKey.INSTANCE_NAME.toString()));
        List<Item> list = this.listeners.get(key);
        // The first item for a key creates its list, and later items with the same key are
        // appended to that list.
        if (list == null) {
            list = new ArrayList<>();
            this.listeners.put(key, list);
        }
        list.add(obj);
        return this;
    }

    public final ThreadFlag setPrefix(String id) {
        this.processedId = id;
        return this;
    }

    public final ThreadFlag addConnectionAware(Rule connectionAware) {
        this.connectionAwares.add(connectionAware);
        return this;
    }
}
