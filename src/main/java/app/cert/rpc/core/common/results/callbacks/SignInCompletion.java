/*
 * Listens for a sign-in task and, while holding the manager's lock, stores its results. If
 * connection results already exist, the sign-in results are merged into them, the failure result
 * is recomputed and the granted scopes are updated. It then clears the manager's signInCompletion,
 * notifies the listener through cancel, and wakes the waiters.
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
 * Ends a sign-in of the connection manager: the sign-in clients' results join the connection
 * results, and the listener is told.
 */
public final class SignInCompletion implements OnCompleteListener<Map<ApiIdentity<?>, ConnectionResult>> {

    public final ConnectionManager manager;
    /**
     * cancel sets this to null, so the listener hears onComplete at most once.
     */
    public ConnectionRequest listener;

    public SignInCompletion(ConnectionManager manager, ConnectionRequest listener) {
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
        Lock lock = ConnectionManager.getLock(manager);
        lock.lock();
        try {
            // Only the completion the manager currently holds may act. A replaced completion or a
            // cancelled task changes nothing.
            if (manager.signInCompletion != this || task.isCanceled()) {
                return;
            }
            ConnectionManager.setSignInResults(manager, new HashMap<>(task.getResult()));
            Map<ApiIdentity<?>, ConnectionResult> results = ConnectionManager.getConnectionResults(manager);
            // If there are no connection results yet, the sign-in results stay stored, and
            // ConnectCompletion merges them when the connect finishes.
            if (results != null) {
                results.putAll(ConnectionManager.getSignInResults(manager));
                ConnectionManager.setFailureResult(manager, ConnectionManager.runComputeBestResult(manager));
                ConnectionManager.runUpdateGrantedScopes(manager);
            }
            manager.signInCompletion = null;
            cancel();
            ConnectionManager.getCondition(manager).signalAll();
        } finally {
            lock.unlock();
        }
    }
}
