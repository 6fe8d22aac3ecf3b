package analytics.service;

import app.sdk.mobile.platform.analytics.service.ConnectionAware;
import app.sdk.mobile.platform.analytics.service.Item;
import java.util.ArrayList;
import java.util.List;

/**
 * Each add call appends to one list and returns this for chaining. Duplicates are kept in call
 * order.
 */
public final class ConnectionCallbacks {
    public final List<Item> items = new ArrayList();
    public final List<Item> completionSource = new ArrayList();
    public final List<Item> hints = new ArrayList();
    public final List<Item> tagged = new ArrayList();
    public final List<Item> lock = new ArrayList();
    public final List<Item> secretPrefix = new ArrayList();
    public final List<String> context = new ArrayList();
    public final List<String> clientSettings = new ArrayList();
    public final List<String> flagGamma = new ArrayList();
    public final List<String> clients = new ArrayList();

    public ConnectionCallbacks() {
    }

    /**
     * The marker argument is ignored.
     */
    public ConnectionCallbacks(CallbacksMarker marker) {
        this();
    }

    /**
     * Passes this builder's own lists, not copied here, in field order. The trailing null fills
     * the last constructor parameter.
     */
    public final ConnectionAware build() {
        return new ConnectionAware(this.items, this.completionSource, this.hints, this.tagged, this.lock, this.secretPrefix, this.context, this.clientSettings, this.flagGamma, this.clients, null);
    }

    public final ConnectionCallbacks addClient(String str) {
        this.clients.add(str);
        return this;
    }

    public final ConnectionCallbacks addClientSetting(String str) {
        this.clientSettings.add(str);
        return this;
    }

    public final ConnectionCallbacks addCompletion(Item item) {
        this.completionSource.add(item);
        return this;
    }

    public final ConnectionCallbacks addContext(String str) {
        this.context.add(str);
        return this;
    }

    public final ConnectionCallbacks addFlag(String str) {
        this.flagGamma.add(str);
        return this;
    }

    public final ConnectionCallbacks addHint(Item item) {
        this.hints.add(item);
        return this;
    }

    public final ConnectionCallbacks addItem(Item item) {
        this.items.add(item);
        return this;
    }

    public final ConnectionCallbacks addLock(Item item) {
        this.lock.add(item);
        return this;
    }

    public final ConnectionCallbacks addSecret(Item item) {
        this.secretPrefix.add(item);
        return this;
    }

    public final ConnectionCallbacks addTagged(Item item) {
        this.tagged.add(item);
        return this;
    }
}
