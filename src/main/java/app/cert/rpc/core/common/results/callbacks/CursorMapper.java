package app.cert.rpc.core.common.results.callbacks;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.core.util.async.tasks.AdvertisingIdInterface;
import app.core.util.async.tasks.Task;
import app.platform.mobile.services.common.api.internal.ConnectionRequest;

/**
 * Ends a sign-in of the connection manager: the sign-in clients' results join the connection
 * results, and the listener is told.
 */
public final class CursorMapper implements AdvertisingIdInterface<Map<ApiIdentity<?>, ConnectionResult>> {

    public final ConnectionManager manager;
    public ConnectionRequest listener;

    public CursorMapper(ConnectionManager manager, ConnectionRequest listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /** Ends the sign-in without its results: the listener is told it is over. */
    public void cancel() {
        ConnectionRequest waiting = listener;
        listener = null;
        if (waiting != null) {
            waiting.onComplete();
        }
    }

    @Override
    public void onComplete(Task<Map<ApiIdentity<?>, ConnectionResult>> task) {
        Lock lock = ConnectionManager.getClients(manager);
        lock.lock();
        try {
            if (manager.tallyKappa != this || task.isCanceled()) {
                return;
            }
            ConnectionManager.setKeyFragment(manager, new HashMap<>(task.getResult()));
            Map<ApiIdentity<?>, ConnectionResult> results = ConnectionManager.getCallbacks(manager);
            if (results != null) {
                results.putAll(ConnectionManager.getKeyFragment(manager));
                ConnectionManager.setSignature(manager, ConnectionManager.runComputeBestResult(manager));
                ConnectionManager.runUpdateSignature(manager);
            }
            manager.tallyKappa = null;
            cancel();
            ConnectionManager.getEnabledClients(manager).signalAll();
        } finally {
            lock.unlock();
        }
    }
}
