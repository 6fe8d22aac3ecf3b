package app.container;

import java.util.Map;

/** Hands each data-layer event ("event" in a push) to the open containers. */
public final class NetworkListener implements DataLayer.EventHandler {
    public final TagManager host;

    public NetworkListener(TagManager host) {
        this.host = host;
    }

    @Override
    public void handleEvent(Map<String, Object> update) {
        Object event = update.get("event");
        if (event != null) {
            TagManager.dispatchNotify(host, event.toString());
        }
    }
}
