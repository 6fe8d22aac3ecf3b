package app.container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The data layer: a model of values that pushes merge into, read back by dotted key ("a.b"). Its
 * event handlers see each push; its store keeps what is pushed and hands it back to the next data
 * layer, which waits for that before its first push or read.
 */
public final class DataLayer {
    /** Lifetime of what a push saves in the store. */
    public static final long LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000;

    public interface EventHandler {
        void handleEvent(Map<String, Object> update);
    }

    /** The data layer's store. */
    public interface Listener {
        /** Saves the items, each for the given time; the values are read before this returns. */
        void onItemsChanged(List<Item> items, long lifetimeMillis);

        /** Forgets the items whose key starts with the prefix. */
        void onMessage(String keyPrefix);

        /** Hands the saved items to the callback, once. */
        void dispatch(ListenerDispatchRunnable callback);
    }

    /** One saved value, under its top-level key. */
    public static final class Item {
        public final String key;
        public final Object value;

        public Item(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    private final Map<String, Object> model = new HashMap<>();
    private final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Listener store;
    private final CountDownLatch loaded = new CountDownLatch(1);

    public DataLayer(Listener store) {
        this.store = store;
        store.dispatch(items -> {
            synchronized (model) {
                for (Item item : items) {
                    merge(item.key, item.value, model);
                }
            }
            loaded.countDown();
        });
    }

    public void addListener(EventHandler handler) {
        handlers.add(handler);
    }

    /** Merges the update into the model, saves the top-level values it changed and tells the handlers. */
    public void push(Map<String, Object> update) {
        awaitLoaded();
        List<Item> items = new ArrayList<>();
        synchronized (model) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                merge(entry.getKey(), entry.getValue(), model);
                items.add(new Item(entry.getKey(), model.get(entry.getKey())));
            }
            store.onItemsChanged(items, LIFETIME_MILLIS);
        }
        for (EventHandler handler : handlers) {
            handler.handleEvent(update);
        }
    }

    /** The value at the dotted key, or null. */
    public Object apply(String key) {
        awaitLoaded();
        synchronized (model) {
            Object value = model;
            for (String part : key.split("\\.")) {
                if (!(value instanceof Map)) {
                    return null;
                }
                value = ((Map<?, ?>) value).get(part);
            }
            return value;
        }
    }

    /** Maps merge key by key; any other value replaces what the key held. */
    @SuppressWarnings("unchecked")
    private static void merge(String key, Object value, Map<String, Object> into) {
        if (!(value instanceof Map)) {
            into.put(key, value);
            return;
        }
        Object target = into.get(key);
        if (!(target instanceof Map)) {
            target = new HashMap<String, Object>();
            into.put(key, target);
        }
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            merge(entry.getKey(), entry.getValue(), (Map<String, Object>) target);
        }
    }

    private void awaitLoaded() {
        try {
            loaded.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
