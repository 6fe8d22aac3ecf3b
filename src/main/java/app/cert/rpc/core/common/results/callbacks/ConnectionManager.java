package app.cert.rpc.core.common.results.callbacks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import app.cert.platform.services.core.util.concurrent.ClientBuilderBase;
import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.platform.mobile.services.Support;
import core.platform.client.services.auth.AuthOptions;
import app.platform.mobile.services.common.api.internal.ConnectionFactory;
import app.platform.mobile.services.common.api.internal.ConnectionRequest;
import app.platform.mobile.services.common.api.internal.ConnectionState;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

import android.util.ArrayMap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds one ConnectionEntry per client and tracks one connect attempt at a time; the shared lock
 * guards the result maps, the flags and the failure result.
 */
public final class ConnectionManager implements ConnectionState {

    @GuardedBy("mLock")
    public Map<ApiIdentity<?>, ConnectionResult> callbacks;
    @GuardedBy("mLock")
    public Map<ApiIdentity<?>, ConnectionResult> keyFragment;
    @GuardedBy("mLock")
    public boolean connectionFactory;
    @GuardedBy("mLock")
    public ConnectionResult signature;
    @GuardedBy("mLock")
    public CursorMapper tallyKappa;
    public final Map<ServiceApi.Key<?>, ConnectionEntry<?>> lock;
    public final Map<ServiceApi.Key<?>, ConnectionEntry<?>> secretPrefix;
    public final Queue<BaseImplementation.ApiMethodImpl<?, ?>> flagTheta;
    public final Lock clients;
    public final Looper cachedResults;
    public final Condition enabledClients;
    public final GmsIntentHelper optionalSettings;
    public final ConnectionFactory flagGamma;
    public final Map<ServiceApi<?>, Boolean> apiFlags;
    public final ClientRequestOptions clientSettings;
    public final boolean currentState;
    public final boolean flagEta;
    public final ApiManager apiManager;

    /**
     * The lock passed in must be reentrant: allSecretPrefixConnected and connect(ConnectListener)
     * hold it and then call getEntry, which locks it again.
     */
    public ConnectionManager(Context context, Lock lock, Looper looper, GmsIntentHelper googleApiAvailability,
                             Map<ServiceApi.Key<?>, ServiceApi.Client> clientMap,
                             ClientRequestOptions hostCallback, Map<ServiceApi<?>, Boolean> apiClientAny,
                             ServiceApi.Builder<? extends Support.Client, AuthOptions> clientBuilder,
                             ArrayList<ConnectionAware> connectionCallbackList,
                             ConnectionFactory connectionFactory,
                             boolean currentState) {
        this.lock = new HashMap<>();
        this.secretPrefix = new HashMap<>();
        this.flagTheta = new LinkedList<>();

        this.clients = lock;
        this.cachedResults = looper;
        this.enabledClients = lock.newCondition();
        this.optionalSettings = googleApiAvailability;
        this.flagGamma = connectionFactory;
        this.apiFlags = apiClientAny;
        this.clientSettings = hostCallback;
        this.currentState = currentState;
        // Indexes the APIs by client key so that each client in clientMap can be matched to its
        // Api.
        Map<ServiceApi.Key<?>, ServiceApi<?>> markers = new HashMap<>();
        for (ServiceApi<?> markerApi : apiClientAny.keySet()) {
            markers.put(markerApi.getClientKey(), markerApi);
        }

        Map<ServiceApi<?>, ConnectionAware> connectionResultMap = new HashMap<>();
        int size = connectionCallbackList.size();
        for (int i = 0; i < size; i++) {
            ConnectionAware callback = connectionCallbackList.get(i);
            connectionResultMap.put(callback.lock, callback);
        }
        boolean allow = true;
        boolean containsSignInApi = false;
        boolean hasInvalidKey = false;
        for (Map.Entry<ServiceApi.Key<?>, ServiceApi.Client> entry : clientMap.entrySet()) {
            ServiceApi<?> api = markers.get(entry.getKey());
            ServiceApi.Client client = entry.getValue();
            if (!client.currentState()) {
                allow = false;
            } else if (!this.apiFlags.get(api).booleanValue()) {
                containsSignInApi = true;
                hasInvalidKey = true;
            } else {
                hasInvalidKey = true;
            }
            ConnectionAware callback = connectionResultMap.get(api);
            ConnectionEntry<?> connectionEntry = new ConnectionEntry<>(context, api, looper,
                    client, callback, hostCallback, clientBuilder);
            // Every client gets an entry here; those needing sign-in are also kept in
            // secretPrefix, a subset keyed the same way.
            this.lock.put(entry.getKey(), connectionEntry);
            if (client.requiresSignIn()) {
                this.secretPrefix.put(entry.getKey(), connectionEntry);
            }
        }
        // Set only when some client was flagged, no client failed currentState() and every flag was true.
        this.flagEta = !(!hasInvalidKey || allow || containsSignInApi);

        this.apiManager = ApiManager.getInstance();
    }

    public static ConnectionFactory getFlagGamma(ConnectionManager manager) {
        return manager.flagGamma;
    }

    public static Map getLock(ConnectionManager manager) {
        return manager.lock;
    }

    public static boolean isFlagEta(ConnectionManager manager) {
        return manager.flagEta;
    }

    public static boolean checkResolvable(ConnectionManager manager, ConnectionEntry connectionEntry,
                                          ConnectionResult result) {
        return manager.isResolvable(connectionEntry, result);
    }

    /**
     * Replays queued actions in arrival order through enqueue, so they go straight to their
     * entries. The factory callback is cleared only after the queue is empty.
     */
    @GuardedBy("mLock")
    private final void flushPending() {
        while (!this.flagTheta.isEmpty()) {
            enqueue((BaseImplementation.ApiMethodImpl) this.flagTheta.remove());
        }
        this.flagGamma.onConnected((android.os.Bundle) null);
    }

    @Nullable
    private final ConnectionResult getEntry(@NonNull ServiceApi.Key<?> clientKey) {
        this.clients.lock();
        try {
            ConnectionEntry<?> connectionEntry = this.lock.get(clientKey);
            if (this.callbacks == null || connectionEntry == null) {
                return null;
            }
            return this.callbacks.get(connectionEntry.getKey());
        } finally {
            this.clients.unlock();
        }
    }

    public static Map setCallbacks(ConnectionManager manager, Map map) {
        manager.callbacks = map;
        return map;
    }

    public static Lock getClients(ConnectionManager manager) {
        return manager.clients;
    }

    public static void runFlushPending(ConnectionManager manager) {
        manager.flushPending();
    }

    /**
     * The argument is ignored; the flag is always cleared and false is returned.
     */
    public static boolean clearConnectionFactory(ConnectionManager manager, boolean value) {
        manager.connectionFactory = false;
        return false;
    }

    /**
     * Picks the failed result with the lowest value; a code 4 result only wins when
     * currentState is set and its value is lower than every other failure's.
     */
    @Nullable
    @GuardedBy("mLock")
    private final ConnectionResult computeBestResult() {
        int priority;
        ConnectionResult best = null;
        int bestPriority = 0;
        ConnectionResult bestCode4 = null;
        int bestCode4Priority = 0;
        // Assumes callbacks holds a result for every entry, so call this only after the results
        // are stored.
        for (ConnectionEntry<?> connectionEntry : this.lock.values()) {
            ServiceApi<?> api = connectionEntry.enabledClients();
            ApiIdentity<?> identity = connectionEntry.getKey();
            ConnectionResult result = this.callbacks.get(identity);
            if (!result.isSuccess() && (!this.apiFlags.get(api).booleanValue() || result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED
                    || this.optionalSettings.isErrorRecoverable(result.getErrorCode()))) {
                if (result.getErrorCode() != 4 || !this.currentState) {
                    // A lower version code wins. Because the test is strict, the entry seen first
                    // keeps its place on a tie.
                    priority = api.getBaseBuilder().getGcoreVersionCode();
                    if (best == null || bestPriority > priority) {
                        best = result;
                        bestPriority = priority;
                    }
                } else {
                    priority = api.getBaseBuilder().getGcoreVersionCode();
                    if (bestCode4 == null || bestCode4Priority > priority) {
                        bestCode4 = result;
                        bestCode4Priority = priority;
                    }
                }
            }
        }
        // On a tie the non-code-4 result is returned. For example, priorities 5 and 5 give best,
        // while 5 and 3 give bestCode4.
        return (best == null || bestCode4 == null || bestPriority <= bestCode4Priority) ? best : bestCode4;
    }

    public static void runUpdateSignature(ConnectionManager manager) {
        manager.updateSignature();
    }

    private final boolean isResolvable(ConnectionEntry<?> connectionEntry, ConnectionResult result) {
        return !result.isSuccess() && result.getErrorCode() != ConnectionResult.SIGN_IN_REQUIRED
                && this.apiFlags.get(connectionEntry.enabledClients()).booleanValue()
                && connectionEntry.getClientSettings().currentState()
                && this.optionalSettings.isErrorRecoverable(result.getErrorCode());
    }

    private final <T extends BaseImplementation.ApiMethodImpl<? extends Result, ? extends ServiceApi.Client>> boolean tryResolve(@NonNull T t) {
        ServiceApi.Key<?> apiKey = (ServiceApi.Key<?>) t.getClientKey();
        // A non-null result means this key has an entry, so lock.get(apiKey) below cannot be null.
        ConnectionResult result = getEntry(apiKey);
        if (result == null || result.getErrorCode() != 4) {
            return false;
        }
        // Completes the action with status 4 at once instead of sending it to a client.
        t.setFailedResult(new Status(4, null, this.apiManager.getErrorMessage(this.lock.get(apiKey).getKey(),
                System.identityHashCode(this.flagGamma))));
        return true;
    }

    public static Condition getEnabledClients(ConnectionManager manager) {
        return manager.enabledClients;
    }

    public static ConnectionResult runComputeBestResult(ConnectionManager manager) {
        return manager.computeBestResult();
    }

    public static ConnectionResult getSignature(ConnectionManager manager) {
        return manager.signature;
    }

    public static Map setKeyFragment(ConnectionManager manager, Map map) {
        manager.keyFragment = map;
        return map;
    }

    public static Map getSecretPrefix(ConnectionManager manager) {
        return manager.secretPrefix;
    }

    public static boolean isConnectionFactory(ConnectionManager manager) {
        return manager.connectionFactory;
    }

    @GuardedBy("mLock")
    private final void updateSignature() {
        // With no host settings, no scopes are granted.
        if (this.clientSettings == null) {
            this.flagGamma.keyFragment = Collections.emptySet();
            return;
        }
        // The set starts from the pending intents. The scopes of an API are added only when that
        // API has connected successfully.
        Set set = new HashSet<>(this.clientSettings.getCompletionSource());
        Map map = this.clientSettings.getBindings();
        for (ServiceApi<?> api : (Set<ServiceApi<?>>) map.keySet()) {
            ConnectionResult result = getResult(api);
            if (result == null || !result.isSuccess()) {
                continue;
            }
            set.addAll(((ClientRequestOptions.BinderStub) map.get(api)).scopes);
        }
        this.flagGamma.keyFragment = set;
    }

    public static ConnectionResult setSignature(ConnectionManager manager, ConnectionResult signature) {
        manager.signature = signature;
        return signature;
    }

    private final boolean allSecretPrefixConnected() {
        this.clients.lock();
        try {
            // Returns false unless a connect attempt is running and currentState is set. With an
            // empty secretPrefix it returns true.
            if (this.connectionFactory && this.currentState) {
                for (ServiceApi.Key<?> clientKey : this.secretPrefix.keySet()) {
                    ConnectionResult result = getEntry(clientKey);
                    if (result != null && result.isSuccess()) {
                        continue;
                    }
                    return false;
                }
                return true;
            }
            return false;
        } finally {
            this.clients.unlock();
        }
    }

    public static Map getCallbacks(ConnectionManager manager) {
        return manager.callbacks;
    }

    public static Map getKeyFragment(ConnectionManager manager) {
        return manager.keyFragment;
    }

    @Override
    public final boolean isConnecting() {
        this.clients.lock();
        try {
            // True while an attempt is running but has no results yet. The blocking connects wait
            // on this.
            return this.callbacks == null && this.connectionFactory;
        } finally {
            this.clients.unlock();
        }
    }

    @Override
    public final <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T execute(@NonNull T t) {
        // When currentState is set, an action whose client holds a code 4 result is failed by
        // tryResolve. Otherwise it goes to its entry if connected, or waits in flagTheta for
        // flushPending.
        if (!this.currentState || !tryResolve(t)) {
            if (isConnected()) {
                this.flagGamma.client.register(t);
                return this.lock.get(t.getClientKey()).setCallback(t);
            }
            this.flagTheta.add(t);
            return t;
        }
        return t;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public final <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(@NonNull T t) {
        ServiceApi.Key<?> apiKey = (ServiceApi.Key<?>) t.getClientKey();
        if (this.currentState && tryResolve(t)) {
            return t;
        }
        this.flagGamma.client.register(t);
        return this.lock.get(apiKey).cachedResults(t);
    }

    @Override
    public final void onResultsReady() {
        this.clients.lock();
        try {
            this.connectionFactory = false;
            this.callbacks = null;
            this.keyFragment = null;
            if (this.tallyKappa != null) {
                this.tallyKappa.cancel();
                this.tallyKappa = null;
            }
            this.signature = null;
            // Drains queued actions so that none survive into the next connect.
            while (!this.flagTheta.isEmpty()) {
                BasePendingResult pending = this.flagTheta.remove();
                pending.zan(null);
                pending.cancel();
            }
            // Wakes blockingConnect waiters. They then see context() return false and report the
            // state that is now current.
            this.enabledClients.signalAll();
        } finally {
            this.clients.unlock();
        }
    }

    @Override
    public final void checkStateReady() {
        this.clients.lock();
        try {
            // Does nothing while an attempt is already running. State is cleared before the
            // asynchronous connect starts, so no old results are read. Its callback runs on this
            // looper.
            if (!this.connectionFactory) {
                this.connectionFactory = true;
                this.callbacks = null;
                this.keyFragment = null;
                this.tallyKappa = null;
                this.signature = null;
                this.apiManager.stopAutoManage();
                this.apiManager.getKeyFragment(this.lock.values()).addOnCompleteListener(new ClientBuilderBase(this.cachedResults),
                        new ComparatorConfig(this, null));
            }
        } finally {
            this.clients.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        checkStateReady();
        long remainingNanos = unit.toNanos(timeout);
        while (isConnecting()) {
            // The timeout has run out. The attempt is dropped and code 14 is returned.
            if (remainingNanos <= 0) {
                onResultsReady();
                return new ConnectionResult(14, null);
            }
            try {
                // awaitNanos returns the time still left, so a spurious wakeup does not restart
                // the full timeout.
                remainingNanos = this.enabledClients.awaitNanos(remainingNanos);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before code 15 is returned.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        // A stored failure takes priority. Code 13 is returned only when the attempt ended with
        // neither success nor a failure.
        ConnectionResult signature = this.signature;
        if (signature != null) {
            return signature;
        }
        return new ConnectionResult(13, null);
    }

    @Override
    public final void resumeConnected() {
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult awaitConnection() {
        checkStateReady();
        while (isConnecting()) {
            try {
                this.enabledClients.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        ConnectionResult signature = this.signature;
        if (signature != null) {
            return signature;
        }
        return new ConnectionResult(13, null);
    }

    @Override
    public final boolean isConnected() {
        this.clients.lock();
        try {
            // A stored failure result means not connected, even when results exist.
            return this.callbacks != null && this.signature == null;
        } finally {
            this.clients.unlock();
        }
    }

    @Override
    @Nullable
    public final ConnectionResult getResult(@NonNull ServiceApi<?> api) {
        return getEntry(api.getClientKey());
    }

    @Override
    public final boolean isRequestPending(ConnectionRequest listener) {
        this.clients.lock();
        try {
            // Returns false when no attempt is running or when every sign-in client has already
            // connected. Otherwise it starts sign-in for those clients and returns true.
            if (!this.connectionFactory || allSecretPrefixConnected()) {
                return false;
            }
            this.apiManager.stopAutoManage();
            // Any earlier listener is replaced without being cancelled here. reset and disconnect
            // cancel the current one.
            this.tallyKappa = new CursorMapper(this, listener);
            this.apiManager.getKeyFragment(this.secretPrefix.values()).addOnCompleteListener(new ClientBuilderBase(this.cachedResults),
                    this.tallyKappa);
        } finally {
            this.clients.unlock();
        }
        return true;
    }

    @Override
    public final void reset() {
        this.clients.lock();
        try {
            this.apiManager.clearPending();
            if (this.tallyKappa != null) {
                this.tallyKappa.cancel();
                this.tallyKappa = null;
            }
            if (this.keyFragment == null) {
                this.keyFragment = new ArrayMap<>(this.secretPrefix.size());
            }
            // Marks every sign-in client with code 4. While currentState is set, tryResolve then
            // fails their actions immediately.
            ConnectionResult result = new ConnectionResult(4);
            for (ConnectionEntry<?> connectionEntry : this.secretPrefix.values()) {
                this.keyFragment.put(connectionEntry.getKey(), result);
            }
            // The marks are merged into the live results only when an attempt has already produced
            // them.
            if (this.callbacks != null) {
                this.callbacks.putAll(this.keyFragment);
            }
        } finally {
            this.clients.unlock();
        }
    }
}
