/*
 * Coordinates connecting a set of service API clients by keeping one swappable state object
 * (disconnected, connecting or connected) and forwarding calls and callbacks to it. Transitions
 * replace the state under the shared lock, start the new state and signal the condition, so
 * threads blocked in blockingConnect or awaitConnection wake up and re-check. A failed disconnect
 * stores its result in failureResult for those waiters and reports it to the listener. Per-key
 * results kept in connectionResults feed getResult. Work meant for the looper thread is posted as
 * messages to the handler.
 */
package app.platform.mobile.services.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import app.platform.mobile.services.Support;
import core.platform.client.services.auth.AuthOptions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.app.results.callbacks.connection.ConnectionHandler;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.core.platform.services.common.results.callbacks.StateStep;
import app.core.util.async.common.internal.Preconditions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

/**
 * Serves both as the state holder that callers drive and as the callback target that each
 * ConnectionAware is given in the constructor.
 */
public final class ConnectionManager implements ConnectionState,
        ConnectionCallbacks {
    public final Lock lock;
    public final Condition condition;
    public final Context context;
    public final ApiClientImpl connectionFactory;
    /**
     * Holds per-client results that getResult reads; it is emptied whenever the current state's
     * onResultsReady returns true.
     */
    public final Map<ServiceApi.Key<?>, ConnectionResult> connectionResults = new HashMap<>();
    public final GmsIntentHelper availability;

    public final Map<ServiceApi.Key<?>, ServiceApi.Client> clients;
    public final Map<ServiceApi<?>, Boolean> apiFlags;

    public final ServiceApi.Builder<? extends Support.Client, AuthOptions>
            signInClientBuilder;
    public final ClientRequestOptions requestOptions;
    public final ConnectionListener callbacks;

    public final ConnectionHandler handler;

    /**
     * Volatile so isConnected and isConnecting can read the latest state without taking the lock;
     * every reassignment happens while the lock is held.
     */
    public volatile ConnectionStateBase state;
    /**
     * Set by disconnectWith and returned by the blocking waits when they end disconnected; while
     * null those waits fall back to result 13.
     */
    public ConnectionResult failureResult = null;
    public int flagTheta;

    public ConnectionManager(Context context, ApiClientImpl factory, Lock lock, Looper looper, GmsIntentHelper serviceHelper, Map<ServiceApi.Key<?>, ServiceApi.Client> clients, ClientRequestOptions settings, Map<ServiceApi<?>, Boolean> map, ServiceApi.Builder<? extends Support.Client, AuthOptions> builder, ArrayList<ConnectionAware> arrayList, ConnectionListener listener) {
        this.context = context;
        this.lock = lock;
        this.availability = serviceHelper;
        this.clients = clients;
        requestOptions = settings;
        apiFlags = map;
        signInClientBuilder = builder;
        connectionFactory = factory;
        // Gives the factory a back reference to this manager before any state exists.
        factory.manager = this;
        callbacks = listener;

        // attach runs before handler, condition and state are assigned, so any of them
        // read during attach is still null.
        Iterator<ConnectionAware> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            iterator.next().setCallbacks(this);
        }

        this.handler = new ConnectionHandler(this, looper);
        condition = lock.newCondition();
        // The initial state is created but not started, unlike the states set by later
        // transitions.
        state = new DisconnectedState(this);
    }

    /**
     * These static accessors return the fields directly and take no lock.
     */
    public static ConnectionStateBase stateOf(ConnectionManager manager) {
        return manager.state;
    }

    public static Lock lockOf(ConnectionManager manager) {
        return manager.lock;
    }

    @Override
    public final boolean isConnecting() {
        return state instanceof ConnectingState;
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T execute(@NonNull T actionAttr) {
        // Rejects a call whose client key is null before the current state sees it.
        Preconditions.checkNotNull(actionAttr.getClientKey(), "This call can not be executed");
        return state.execute(actionAttr);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Nested client dumps are indented two spaces deeper; String.valueOf turns a null prefix
        // into "null".
        String str = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(state);
        Iterator<ServiceApi<?>> it = apiFlags.keySet().iterator();
        while (it.hasNext()) {
            ServiceApi<?> api = it.next();
            writer.append(prefix).append(api.getName()).println(":");
            // Relies on every api in apiFlags having a client registered under its client key.
            clients.get(api.getClientKey()).dump(str, fd, writer, args);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Holding the lock keeps the state from being swapped while it handles the callback.
        lock.lock();
        try {
            state.onConnectionSuspended(cause);
        } finally {
            lock.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(@NonNull T actionAttr) {
        Preconditions.checkNotNull(actionAttr.getClientKey(), "This call can not be executed");
        return state.enqueue(actionAttr);
    }

    @Override
    public final boolean isRequestPending(ConnectionRequest request) {
        return false;
    }

    public final void postHit(StateStep payload) {
        // Sends the payload with what 1 so it is handled on the handler's looper thread rather
        // than the caller's.
        Message message = this.handler.obtainMessage(1, payload);
        this.handler.sendMessage(message);
    }

    @Override
    @GuardedBy("mLock")
    public final void onResultsReady() {
        if (state.onResultsReady()) {
            connectionResults.clear();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void checkStateReady() {
        state.checkStateReady();
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // Lets the current state begin connecting before the wait starts.
        checkStateReady();
        long timeoutNanos = unit.toNanos(timeout);
        // Waits while connecting; on timeout the state is reset and result 14 returned.
        while (isConnecting()) {
            try {
                if (timeoutNanos <= 0L) {
                    onResultsReady();
                    return new ConnectionResult(14, null);
                }
                // awaitNanos releases the lock while waiting and returns the remaining time. For
                // example, a 2-second timeout is 2,000,000,000 ns; a wake-up after 1.5 s leaves
                // about 500,000,000 ns, and the loop re-checks isConnecting because any
                // transition's signalAll wakes it.
                timeoutNanos = condition.awaitNanos(timeoutNanos);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        // The loop ends on any non-connecting state; if that is not connected, the recorded
        // failure wins over the generic result 13.
        if (!isConnected()) {
            ConnectionResult c = failureResult;
            return c != null ? c : new ConnectionResult(13, null);
        }
        return ConnectionResult.RESULT_SUCCESS;
    }

    public final void postError(RuntimeException runtimeException) {
        Message message = handler.obtainMessage(2, runtimeException);
        handler.sendMessage(message);
    }

    @Override
    @GuardedBy("mLock")
    public final void resumeConnected() {
        // The cast holds because isConnected has just confirmed the state is a ConnectedState.
        if (isConnected()) {
            ((ConnectedState) state).completeDisconnect();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult awaitConnection() {
        checkStateReady();
        // Same outcome rules as blockingConnect, but with no time limit: it waits until the state
        // leaves connecting or the thread is interrupted.
        while (isConnecting()) {
            try {
                condition.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (!isConnected()) {
            ConnectionResult c = failureResult;
            return c != null ? c : new ConnectionResult(13, null);
        }
        return ConnectionResult.RESULT_SUCCESS;
    }

    public final void enterConnecting() {
        lock.lock();
        try {
            // Each transition follows the same order: replace the state, start it, then wake all
            // waiters so they see the new state.
            state = new ConnectingState(this,
                    requestOptions,
                    apiFlags,
                    availability,
                    signInClientBuilder,
                    lock,
                    context);
            state.start();
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        return state instanceof ConnectedState;
    }

    public final void disconnectWith(ConnectionResult c) {
        lock.lock();
        try {
            // The failure is stored before waiters are signalled, so a woken blockingConnect or
            // awaitConnection reads it. The listener is notified only for a non-null result, and
            // still under the lock.
            failureResult = c;
            state = new DisconnectedState(this);
            state.start();
            condition.signalAll();
            if (c != null) {
                callbacks.onConnectionFailed(c);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    @Nullable
    @GuardedBy("mLock")
    public final ConnectionResult getResult(@NonNull ServiceApi<?> api) {
        ServiceApi.Key<?> key = api.getClientKey();
        // Returns success for a connected client and otherwise the recorded result for its key. It
        // returns null when the key has no client or no result is recorded.
        if (clients.containsKey(key)) {
            if (clients.get(key).isConnected()) {
                return ConnectionResult.RESULT_SUCCESS;
            }
            if (connectionResults.containsKey(key)) {
                return connectionResults.get(key);
            }
        }
        return null;
    }

    @Override
    public final void onSaveInstanceState(@Nullable Bundle bundle) {
        lock.lock();
        try {
            state.onSaveInstanceState(bundle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void reset() {
    }

    public final void enterConnected() {
        lock.lock();
        try {
            // The factory is prepared before the state becomes connected and waiters are woken.
            connectionFactory.prepare();
            state = new ConnectedState(this);
            state.start();
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void updateResult(@NonNull ConnectionResult connectionResult, @NonNull ServiceApi<?> api, boolean flag) {
        lock.lock();
        try {
            // Forwarded under the lock so the result is applied to whichever state is current at
            // that moment.
            state.updateResult(connectionResult, api, flag);
        } finally {
            lock.unlock();
        }
    }
}
