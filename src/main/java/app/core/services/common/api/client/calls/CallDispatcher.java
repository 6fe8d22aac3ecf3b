package app.core.services.common.api.client.calls;

import java.util.Map;

import app.cert.rpc.app.results.callbacks.lifecycle.PendingEntry;
import app.cert.rpc.app.results.callbacks.lifecycle.ListenerRegistrations;

/**
 * Runs calls on the client of one API.
 */
public final class CallDispatcher {

    private CallDispatcher() {
    }

    /** What a call sees of its API: the connected client and the listeners registered on it. */
    public interface Request<C> {
        C getClient();

        Map<ListenerRegistrations.PendingRequest<?>, PendingEntry> getPendingEntries();
    }
}
