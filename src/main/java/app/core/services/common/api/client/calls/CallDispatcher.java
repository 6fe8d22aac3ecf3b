package app.core.services.common.api.client.calls;

import java.util.Map;

import app.cert.rpc.app.results.callbacks.lifecycle.PendingEntry;
import app.cert.rpc.app.results.callbacks.lifecycle.Task;

/**
 * Runs calls on the client of one API.
 */
public final class CallDispatcher {

    private CallDispatcher() {
    }

    /** What a call sees of its API: the connected client and the listeners registered on it. */
    public interface Request<C> {
        C getClient();

        Map<Task.PendingRequest<?>, PendingEntry> getPendingEntries();
    }
}
