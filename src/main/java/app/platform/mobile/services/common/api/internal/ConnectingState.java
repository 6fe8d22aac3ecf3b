/*
 * Runs one connection attempt. start records a report per API, starts sign-in when needed, hands
 * the clients to a ConnectionScheduler, then checks for completion. Each later event
 * (updateResult, a finished or abandoned sign-in, a connection hint) re-runs finishIfConnected,
 * which acts only while the manager is still in this state. Every failure goes through
 * manager.disconnectWith, and the callbacks in waiting are told the outcome once. The static
 * accessors expose private fields to code outside the class.
 */
package app.platform.mobile.services.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.app.results.callbacks.connection.ClientCallbackHandler;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.core.client.services.rpc.callbacks.internal.ConnectionScheduler;
import app.core.platform.services.common.results.callbacks.NotifyCompletionStep;
import app.core.platform.services.signin.core.BaseSignInCoordinator;
import app.core.platform.services.signin.core.SignInResult;
import app.platform.mobile.services.Support;
import core.platform.client.services.auth.AuthOptions;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * Connecting: every requested API's client that can connect here connects (a client that needs
 * the services app only while they are available), and the sign-in client too when a client
 * requires sign-in; when all have (and the sign-in is done), the manager is connected, and the
 * first required client that fails disconnects it with that result. Calls wait in the queue.
 */
public final class ConnectingState implements ConnectionStateBase {

    public final ConnectionManager manager;
    public final ClientRequestOptions settings;
    public final Map<ServiceApi<?>, Boolean> apis;
    public final GmsIntentHelper availability;
    public final ServiceApi.Builder<? extends Support.Client, AuthOptions> signInBuilder;
    public final Lock lock;
    public final Context context;
    private Bundle connectionHint;
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Told how this connection attempt ends. */
    public final List<ResultCallback<Status>> waiting = new ArrayList<>();
    public Support.Client signInClient;
    private boolean signedIn;
    private final BaseSignInCoordinator coordinator = new BaseSignInCoordinator() {
        @Override
        public void onSignInResult(SignInResult result) {
            // The result is not acted on here; it is wrapped in a NotifyCompletionStep and posted
            // through the manager.
            manager.postHit(new NotifyCompletionStep(null, ConnectingState.this, ConnectingState.this, result));
        }
    };

    public ConnectingState(ConnectionManager manager, ClientRequestOptions settings, Map<ServiceApi<?>, Boolean> apis,
            GmsIntentHelper availability, ServiceApi.Builder<? extends Support.Client, AuthOptions> signInBuilder,
            Lock lock, Context context) {
        this.manager = manager;
        this.settings = settings;
        this.apis = apis;
        this.availability = availability;
        this.signInBuilder = signInBuilder;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public void start() {
        // Clears the results of any earlier attempt, so updateResult records only this one.
        manager.connectionResults.clear();
        // Starts true and turns false only when some client requires sign-in and a sign-in builder
        // exists; with no builder, sign-in is skipped even for such clients.
        signedIn = true;
        Map<ServiceApi.Client, ConnectionAware> clients = new HashMap<>();
        for (ServiceApi<?> api : apis.keySet()) {
            // The manager must hold a client for every requested API's key; a missing one gives
            // null and the next line throws NullPointerException.
            ServiceApi.Client client = manager.clients.get(api.getClientKey());
            if (client.requiresSignIn() && signInBuilder != null) {
                signedIn = false;
            }
            ConnectionAware report = new ConnectionAware(api, apis.get(api));
            report.setCallbacks(manager);
            clients.put(client, report);
        }
        if (!signedIn) {
            ClientCallbackHandler callbacks = new ClientCallbackHandler(this);
            // The same handler serves as both the connection and the failure listener of the
            // sign-in client, which runs on the main looper.
            signInClient = signInBuilder.buildClient(context, Looper.getMainLooper(), settings, settings.getSignInOptions(), callbacks, callbacks);
            signInClient.connect();
        }
        new ConnectionScheduler(this, clients).run();
        // Checked at once, so if every client is already connected and no sign-in is needed the
        // attempt finishes inside start.
        finishIfConnected();
    }

    private void finishIfConnected() {
        // Stops once the manager has moved to another state, for example after disconnectWith, or
        // while sign-in is pending.
        if (ConnectionManager.stateOf(manager) != this || !signedIn) {
            return;
        }
        // Every requested client must be connected; one that is not ends the check, and the next
        // event tries again.
        for (ServiceApi<?> api : apis.keySet()) {
            if (!manager.clients.get(api.getClientKey()).isConnected()) {
                return;
            }
        }
        manager.enterConnected();
        manager.callbacks.onConnected(connectionHint);
        // The waiting callbacks hear success only after the manager has entered its connected
        // state and its callbacks have run.
        tellWaiting(Status.RESULT_SUCCESS);
    }

    private void tellWaiting(Status status) {
        for (ResultCallback<Status> callback : waiting) {
            callback.onResult(status);
        }
        // Cleared so each callback is told once; a later success or failure finds the list empty.
        waiting.clear();
    }

    /** The callback is told how this connection attempt ends. */
    @SuppressWarnings("unchecked")
    public static void enqueue(ConnectingState state, ResultCallback callback) {
        state.waiting.add(callback);
    }

    /** Takes a finished sign-in: connected once the clients are, else failed with its result. */
    public static void notifyCompletion(ConnectingState state, SignInResult result) {
        if (result.getConnectionResult().isSuccess()) {
            state.signedIn = true;
            state.finishIfConnected();
        } else {
            // The sign-in's own connection result becomes the failure of the whole attempt.
            reportFailure(state, result.getConnectionResult());
        }
    }

    public static GmsIntentHelper callbacks(ConnectingState state) {
        return state.availability;
    }

    public static Context certName(ConnectingState state) {
        return state.context;
    }

    /**
     * Returns signedIn, which is true whenever no sign-in is pending.
     */
    public static boolean hasCert(ConnectingState state) {
        return state.signedIn;
    }

    public static Support.Client getActiveClient(ConnectingState state) {
        return state.signInClient;
    }

    public static ConnectionManager getRequests(ConnectingState state) {
        return state.manager;
    }

    public static Lock getLock(ConnectingState state) {
        return state.lock;
    }

    public static Handler getHandler(ConnectingState state) {
        return state.handler;
    }

    public static Support.Client getClient(ConnectingState state) {
        return state.signInClient;
    }

    /** Whether a failed sign-in can be passed over: nothing the user could do resolves it. */
    public static boolean isResolvable(ConnectingState state, ConnectionResult result) {
        // True exactly when the result carries no resolution.
        return !result.hasResolution();
    }

    /** Gives up the sign-in: the connection goes on without it. */
    public static void clearPendingResult(ConnectingState state) {
        // With the client cleared, signIn no longer registers the coordinator.
        state.signInClient = null;
        state.signedIn = true;
    }

    public static void notifyListeners(ConnectingState state) {
        state.finishIfConnected();
    }

    public static void reportFailure(ConnectingState state, ConnectionResult result) {
        // Waiting callbacks get a Status built from the error code and message before the manager
        // disconnects.
        state.tellWaiting(new Status(result.getErrorCode(), result.getErrorMessage()));
        state.manager.disconnectWith(result);
    }

    /** Asks the connected sign-in client to sign in. */
    public static void signIn(ConnectingState state) {
        if (state.signInClient != null) {
            state.signInClient.registerCoordinator(state.coordinator);
        }
    }

    @Override
    public <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
        // The call is only queued, not run, and returned unchanged so the caller can keep it.
        manager.connectionFactory.queued.add(call);
        return call;
    }

    @Override
    public <A extends ServiceApi.Client, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        // Running a call is refused in this state; calls have to go through enqueue.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public boolean onResultsReady() {
        // Disconnects without a failure result and reports true.
        manager.disconnectWith(null);
        return true;
    }

    @Override
    public void checkStateReady() {
    }

    @Override
    public void onSaveInstanceState(Bundle hint) {
        // A null hint only re-runs the check. Hints merge into one bundle, later keys overwriting
        // earlier ones: {a=1} then {a=2, b=3} gives {a=2, b=3}, which finishIfConnected passes to
        // onConnected.
        if (hint != null) {
            if (connectionHint == null) {
                connectionHint = new Bundle();
            }
            connectionHint.putAll(hint);
        }
        finishIfConnected();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspension while connecting fails the whole attempt with NETWORK_ERROR and no
        // resolution.
        manager.disconnectWith(new ConnectionResult(ConnectionResult.NETWORK_ERROR, null));
    }

    @Override
    public void updateResult(ConnectionResult result, ServiceApi<?> api, boolean optional) {
        // Recorded per client key whether it succeeded or not; start clears these before each
        // attempt.
        manager.connectionResults.put(api.getClientKey(), result);
        // Only a required API's failure disconnects; a failed optional one is just recorded.
        if (!result.isSuccess() && !optional) {
            manager.disconnectWith(result);
            return;
        }
        finishIfConnected();
    }
}
