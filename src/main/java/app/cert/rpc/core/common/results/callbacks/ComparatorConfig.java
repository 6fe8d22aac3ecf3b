package app.cert.rpc.core.common.results.callbacks;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.core.util.async.tasks.AdvertisingIdInterface;
import app.core.util.async.tasks.Task;
import app.platform.mobile.services.common.api.internal.ConnectionRequest;

/**
 * Ends a connect of the connection manager with the entries' results: connected, or disconnected
 * with the result that blocks it.
 */
public final class ComparatorConfig implements AdvertisingIdInterface<Map<ApiIdentity<?>, ConnectionResult>> {

    public final ConnectionManager manager;
    public final ConnectionRequest listener;

    public ComparatorConfig(ConnectionManager manager, ConnectionRequest listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Map<ApiIdentity<?>, ConnectionResult>> task) {
        Lock lock = ConnectionManager.getClients(manager);
        lock.lock();
        try {
            if (!ConnectionManager.isConnectionFactory(manager) || task.isCanceled()) {
                return;
            }
            ConnectionManager.setCallbacks(manager, new HashMap<>(task.getResult()));
            Map<ApiIdentity<?>, ConnectionResult> signIn = ConnectionManager.getKeyFragment(manager);
            if (signIn != null) {
                ConnectionManager.getCallbacks(manager).putAll(signIn);
            }
            ConnectionManager.setSignature(manager, ConnectionManager.runComputeBestResult(manager));
            if (ConnectionManager.getSignature(manager) == null) {
                ConnectionManager.runUpdateSignature(manager);
                ConnectionManager.runFlushPending(manager);
            } else {
                ConnectionManager.clearConnectionFactory(manager, false);
                ConnectionManager.getFlagGamma(manager).onConnectionFailed(ConnectionManager.getSignature(manager));
            }
            ConnectionManager.getEnabledClients(manager).signalAll();
        } finally {
            lock.unlock();
        }
    }
}
