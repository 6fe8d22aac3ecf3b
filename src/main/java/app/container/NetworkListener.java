package app.container;

import java.util.Map;

/** Hands each data-layer event ("event" in a push) to the open containers. */
public final class NetworkListener implements Continuation.EventHandler {
    public final HostCallback host;

    public NetworkListener(HostCallback host) {
        this.host = host;
    }

    @Override
    public void handleEvent(Map<String, Object> update) {
        Object event = update.get("event");
        if (event != null) {
            HostCallback.dispatchNotify(host, event.toString());
        }
    }
}
