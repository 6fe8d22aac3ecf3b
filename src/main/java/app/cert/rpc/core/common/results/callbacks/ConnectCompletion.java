/*
 * Listens for the task of a connect attempt and, while holding the manager's lock, stores the
 * per-API results in the manager, merges any sign-in results on top, and computes the failure
 * result. With no failure, it updates the granted scopes and flushes pending work. With a failure,
 * it stops connecting and reports the failure to the host. In both cases it then wakes the threads
 * waiting on the manager's condition.
 */
package app.cert.rpc.core.common.results.callbacks;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.core.util.async.tasks.OnCompleteListener;
import app.core.util.async.tasks.Task;
import app.platform.mobile.services.common.api.internal.ConnectionRequest;

/**
 * Ends a connect of the connection manager with the entries' results: connected, or disconnected
 * with the result that blocks it.
 */
public final class ConnectCompletion implements OnCompleteListener<Map<ApiIdentity<?>, ConnectionResult>> {

    public final ConnectionManager manager;
    public final ConnectionRequest listener;

    public ConnectCompletion(ConnectionManager manager, ConnectionRequest listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Map<ApiIdentity<?>, ConnectionResult>> task) {
        Lock lock = ConnectionManager.getLock(manager);
        lock.lock();
        try {
            // A result that arrives after the attempt stopped, or a cancelled task such as one
            // cancelled by clearPending, is dropped and leaves the manager unchanged.
            if (!ConnectionManager.isAttemptRunning(manager) || task.isCanceled()) {
                return;
            }
            // The map is copied so that merging sign-in results does not change the task's own
            // result.
            ConnectionManager.setConnectionResults(manager, new HashMap<>(task.getResult()));
            Map<ApiIdentity<?>, ConnectionResult> signIn = ConnectionManager.getSignInResults(manager);
            if (signIn != null) {
                // putAll lets a sign-in result replace the connection result for the same key.
                ConnectionManager.getConnectionResults(manager).putAll(signIn);
            }
            ConnectionManager.setFailureResult(manager, ConnectionManager.runComputeBestResult(manager));
            if (ConnectionManager.getFailureResult(manager) == null) {
                ConnectionManager.runUpdateGrantedScopes(manager);
                ConnectionManager.runFlushPending(manager);
            } else {
                ConnectionManager.clearConnecting(manager, false);
                ConnectionManager.getHost(manager).onConnectionFailed(ConnectionManager.getFailureResult(manager));
            }
            // The signal is sent under the lock, so woken waiters see the state written above.
            ConnectionManager.getCondition(manager).signalAll();
        } finally {
            lock.unlock();
        }
    }
}
