/*
 * Tracks the connection of a group of API clients behind one host. Each client gets a
 * ConnectionEntry, and checkStateReady starts an attempt by handing every entry to the shared
 * ApiManager, with a ConnectCompletion listener run through the looper. connectionResults holds
 * per-entry results keyed by each entry's ApiIdentity. All mutable state is guarded by one lock,
 * whose condition wakes threads blocked in blockingConnect or awaitConnection. Calls made through
 * execute before results exist wait in pendingCalls until flushPending replays them, or until
 * onResultsReady cancels them. Sign-in clients form a subset that isRequestPending can connect on
 * its own and reset can mark with code 4.
 */
package app.cert.rpc.core.common.results.callbacks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import app.cert.platform.services.core.util.concurrent.HandlerExecutor;
import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.platform.mobile.services.Support;
import core.platform.client.services.auth.AuthOptions;
import app.platform.mobile.services.common.api.internal.ApiClientImpl;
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

public final class ConnectionManager implements ConnectionState {

    /**
     * Null both before an attempt and while it runs; isConnecting and isConnected both read that
     * null as "no results yet". Keys are entry identities, not client keys, so getEntry translates
     * one into the other.
     */
    @GuardedBy("mLock")
    public Map<ApiIdentity<?>, ConnectionResult> connectionResults;
    @GuardedBy("mLock")
    public Map<ApiIdentity<?>, ConnectionResult> signInResults;
    /**
     * True from checkStateReady until onResultsReady or clearConnecting; guards against starting a
     * second attempt.
     */
    @GuardedBy("mLock")
    public boolean connecting;
    /**
     * A non-null value makes isConnected false even when connectionResults is present, and it is
     * what the blocking connects return on failure.
     */
    @GuardedBy("mLock")
    public ConnectionResult failureResult;
    @GuardedBy("mLock")
    public SignInCompletion signInCompletion;
    /**
     * Keyed by client key; execute and enqueue look up a call's entry here, so a call for a key
     * with no entry cannot be dispatched.
     */
    public final Map<ServiceApi.Key<?>, ConnectionEntry<?>> entries;
    public final Map<ServiceApi.Key<?>, ConnectionEntry<?>> signInEntries;
    /**
     * Filled only by execute while not connected; drained in FIFO order by flushPending or emptied
     * with cancellation by onResultsReady.
     */
    public final Queue<BaseImplementation.ApiMethodImpl<?, ?>> pendingCalls;
    public final Lock lock;
    public final Looper looper;
    public final Condition condition;
    public final GmsIntentHelper availability;
    public final ApiClientImpl host;
    /**
     * Per-API flag read by computeBestResult and isResolvable; any API reached through those
     * methods must have an entry here or the unboxing throws.
     */
    public final Map<ServiceApi<?>, Boolean> apiFlags;
    public final ClientRequestOptions requestOptions;
    public final boolean failSignInRequiredCalls;
    public final boolean flagEta;
    public final ApiManager apiManager;

    /**
     * The lock passed in must be reentrant: allSignInEntriesConnected and connect(ConnectListener)
     * hold it and then call getEntry, which locks it again.
     */
    public ConnectionManager(Context context, Lock lock, Looper looper, GmsIntentHelper googleApiAvailability,
                             Map<ServiceApi.Key<?>, ServiceApi.Client> clientMap,
                             ClientRequestOptions requestOptions, Map<ServiceApi<?>, Boolean> apiClientAny,
                             ServiceApi.Builder<? extends Support.Client, AuthOptions> clientBuilder,
                             ArrayList<ConnectionAware> connectionCallbackList,
                             ApiClientImpl host,
                             boolean failSignInRequiredCalls) {
        this.entries = new HashMap<>();
        this.signInEntries = new HashMap<>();
        this.pendingCalls = new LinkedList<>();

        this.lock = lock;
        this.looper = looper;
        this.condition = lock.newCondition();
        this.availability = googleApiAvailability;
        this.host = host;
        this.apiFlags = apiClientAny;
        this.requestOptions = requestOptions;
        this.failSignInRequiredCalls = failSignInRequiredCalls;
        // Reverses the flag map so each client key in clientMap can be matched back to its
        // ServiceApi.
        Map<ServiceApi.Key<?>, ServiceApi<?>> markers = new HashMap<>();
        for (ServiceApi<?> markerApi : apiClientAny.keySet()) {
            markers.put(markerApi.getClientKey(), markerApi);
        }

        // A later callback for the same api replaces an earlier one; an api with no callback gets
        // null.
        Map<ServiceApi<?>, ConnectionAware> connectionResultMap = new HashMap<>();
        int size = connectionCallbackList.size();
        for (int i = 0; i < size; i++) {
            ConnectionAware callback = connectionCallbackList.get(i);
            connectionResultMap.put(callback.api, callback);
        }
        // Each client's requiresServices() result feeds these flags. Any false result clears
        // allow. A true result sets hasInvalidKey, and it also sets containsSignInApi when that
        // API's flag is false. Example: one client with requiresServices() false, plus one with it
        // true and flag true, gives allow false, hasInvalidKey true and containsSignInApi false.
        // flagEta is therefore true.
        boolean allow = true;
        boolean containsSignInApi = false;
        boolean hasInvalidKey = false;
        for (Map.Entry<ServiceApi.Key<?>, ServiceApi.Client> entry : clientMap.entrySet()) {
            ServiceApi<?> api = markers.get(entry.getKey());
            ServiceApi.Client client = entry.getValue();
            if (!client.requiresServices()) {
                allow = false;
            } else if (!this.apiFlags.get(api).booleanValue()) {
                containsSignInApi = true;
                hasInvalidKey = true;
            } else {
                hasInvalidKey = true;
            }
            ConnectionAware callback = connectionResultMap.get(api);
            ConnectionEntry<?> connectionEntry = new ConnectionEntry<>(context, api, looper,
                    client, callback, requestOptions, clientBuilder);
            // Every client gets an entry here; those needing sign-in are also kept in
            // signInEntries, a subset keyed the same way.
            this.entries.put(entry.getKey(), connectionEntry);
            if (client.requiresSignIn()) {
                this.signInEntries.put(entry.getKey(), connectionEntry);
            }
        }
        // Set only when some client was flagged, no client failed requiresServices() and every flag was true.
        this.flagEta = !(!hasInvalidKey || allow || containsSignInApi);

        // Every manager shares this one ApiManager, so stopAutoManage and clearPending calls made
        // here act on state that other managers see too.
        this.apiManager = ApiManager.getInstance();
    }

    public static ApiClientImpl getHost(ConnectionManager manager) {
        return manager.host;
    }

    public static Map getEntries(ConnectionManager manager) {
        return manager.entries;
    }

    public static boolean isFlagEta(ConnectionManager manager) {
        return manager.flagEta;
    }

    public static boolean checkResolvable(ConnectionManager manager, ConnectionEntry connectionEntry,
                                          ConnectionResult result) {
        return manager.isResolvable(connectionEntry, result);
    }

    @GuardedBy("mLock")
    private final void flushPending() {
        // Each queued call is replayed through enqueue, so the sign-in code-4 check still applies
        // before the call reaches its entry. The host is notified only after the queue is empty.
        while (!this.pendingCalls.isEmpty()) {
            enqueue((BaseImplementation.ApiMethodImpl) this.pendingCalls.remove());
        }
        this.host.onConnected((android.os.Bundle) null);
    }

    @Nullable
    private final ConnectionResult getEntry(@NonNull ServiceApi.Key<?> clientKey) {
        this.lock.lock();
        try {
            ConnectionEntry<?> connectionEntry = this.entries.get(clientKey);
            // Returns null before results exist and for a key with no entry; callers treat null as
            // "not known to have succeeded".
            if (this.connectionResults == null || connectionEntry == null) {
                return null;
            }
            return this.connectionResults.get(connectionEntry.getKey());
        } finally {
            this.lock.unlock();
        }
    }

    public static Map setConnectionResults(ConnectionManager manager, Map map) {
        manager.connectionResults = map;
        return map;
    }

    public static Lock getLock(ConnectionManager manager) {
        return manager.lock;
    }

    public static void runFlushPending(ConnectionManager manager) {
        manager.flushPending();
    }

    public static boolean clearConnecting(ConnectionManager manager, boolean value) {
        manager.connecting = false;
        return false;
    }

    /**
     * Picks the failed result with the lowest value; a code 4 result only wins when
     * failSignInRequiredCalls is set and its value is lower than every other failure's.
     */
    @Nullable
    @GuardedBy("mLock")
    private final ConnectionResult computeBestResult() {
        // Requires connectionResults to hold a result for every entry, since each result is
        // dereferenced without a null check. A failure counts only when its API flag is false, its
        // code is SIGN_IN_REQUIRED, or the availability helper calls it recoverable.
        int priority;
        ConnectionResult best = null;
        int bestPriority = 0;
        ConnectionResult bestCode4 = null;
        int bestCode4Priority = 0;
        for (ConnectionEntry<?> connectionEntry : this.entries.values()) {
            ServiceApi<?> api = connectionEntry.getApi();
            ApiIdentity<?> identity = connectionEntry.getKey();
            ConnectionResult result = this.connectionResults.get(identity);
            if (!result.isSuccess() && (!this.apiFlags.get(api).booleanValue() || result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED
                    || this.availability.isErrorRecoverable(result.getErrorCode()))) {
                if (result.getErrorCode() != 4 || !this.failSignInRequiredCalls) {
                    priority = api.getBaseBuilder().getPriority();
                    if (best == null || bestPriority > priority) {
                        best = result;
                        bestPriority = priority;
                    }
                } else {
                    priority = api.getBaseBuilder().getPriority();
                    if (bestCode4 == null || bestCode4Priority > priority) {
                        bestCode4 = result;
                        bestCode4Priority = priority;
                    }
                }
            }
        }
        // Example: the best other failure has priority 3 and the best code-4 failure has priority
        // 1, so the code-4 result is returned. With both at priority 2, the other failure is
        // returned.
        return (best == null || bestCode4 == null || bestPriority <= bestCode4Priority) ? best : bestCode4;
    }

    public static void runUpdateGrantedScopes(ConnectionManager manager) {
        manager.updateGrantedScopes();
    }

    private final boolean isResolvable(ConnectionEntry<?> connectionEntry, ConnectionResult result) {
        // A result qualifies only if all of these hold: it failed, its code is not
        // SIGN_IN_REQUIRED, its API flag is true, the client requires services, and the
        // availability helper calls the error recoverable.
        return !result.isSuccess() && result.getErrorCode() != ConnectionResult.SIGN_IN_REQUIRED
                && this.apiFlags.get(connectionEntry.getApi()).booleanValue()
                && connectionEntry.getClient().requiresServices()
                && this.availability.isErrorRecoverable(result.getErrorCode());
    }

    private final <T extends BaseImplementation.ApiMethodImpl<? extends Result, ? extends ServiceApi.Client>> boolean tryResolve(@NonNull T t) {
        ServiceApi.Key<?> apiKey = (ServiceApi.Key<?>) t.getClientKey();
        ConnectionResult result = getEntry(apiKey);
        // Before results exist getEntry returns null, so no call is failed here and the caller
        // goes on to queue or dispatch it.
        if (result == null || result.getErrorCode() != 4) {
            return false;
        }
        // The failure Status carries a resolution that the ApiManager looks up by this entry's
        // identity and by the host's identity hash. The call therefore completes with code 4 and
        // is never registered or sent to its entry.
        t.setFailedResult(new Status(4, null, this.apiManager.getResolution(this.entries.get(apiKey).getKey(),
                System.identityHashCode(this.host))));
        return true;
    }

    public static Condition getCondition(ConnectionManager manager) {
        return manager.condition;
    }

    public static ConnectionResult runComputeBestResult(ConnectionManager manager) {
        return manager.computeBestResult();
    }

    public static ConnectionResult getFailureResult(ConnectionManager manager) {
        return manager.failureResult;
    }

    public static Map setSignInResults(ConnectionManager manager, Map map) {
        manager.signInResults = map;
        return map;
    }

    public static Map getSignInEntries(ConnectionManager manager) {
        return manager.signInEntries;
    }

    public static boolean isAttemptRunning(ConnectionManager manager) {
        return manager.connecting;
    }

    @GuardedBy("mLock")
    private final void updateGrantedScopes() {
        // Without request options the host is given an empty scope set rather than null.
        if (this.requestOptions == null) {
            this.host.grantedScopes = Collections.emptySet();
            return;
        }
        // Starts from the required scopes, which are always granted. Each bound API then adds its
        // scopes only when getResult reports success, so before results exist only the required
        // scopes are set.
        Set set = new HashSet<>(this.requestOptions.getRequiredScopes());
        Map map = this.requestOptions.getBindings();
        for (ServiceApi<?> api : (Set<ServiceApi<?>>) map.keySet()) {
            // getResult goes through getEntry, which locks lock again; this works only because
            // lock is reentrant.
            ConnectionResult result = getResult(api);
            if (result == null || !result.isSuccess()) {
                continue;
            }
            set.addAll(((ClientRequestOptions.ApiScopes) map.get(api)).scopes);
        }
        this.host.grantedScopes = set;
    }

    public static ConnectionResult setFailureResult(ConnectionManager manager, ConnectionResult signature) {
        manager.failureResult = signature;
        return signature;
    }

    private final boolean allSignInEntriesConnected() {
        this.lock.lock();
        try {
            // Returns false unless a connect attempt is running and failSignInRequiredCalls is set. With an
            // empty signInEntries it returns true.
            if (this.connecting && this.failSignInRequiredCalls) {
                for (ServiceApi.Key<?> clientKey : this.signInEntries.keySet()) {
                    // getEntry is null while connectionResults is unset, so during an attempt with
                    // no results this returns false whenever any sign-in entry exists.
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
            this.lock.unlock();
        }
    }

    public static Map getConnectionResults(ConnectionManager manager) {
        return manager.connectionResults;
    }

    public static Map getSignInResults(ConnectionManager manager) {
        return manager.signInResults;
    }

    @Override
    public final boolean isConnecting() {
        this.lock.lock();
        try {
            // Once results are set this is false even if connecting is still true, which is what
            // releases the wait loops.
            return this.connectionResults == null && this.connecting;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T execute(@NonNull T t) {
        // When failSignInRequiredCalls is set, an action whose client holds a code 4 result is failed by
        // tryResolve. Otherwise it goes to its entry if connected, or waits in pendingCalls for
        // flushPending.
        if (!this.failSignInRequiredCalls || !tryResolve(t)) {
            // Before connection the call is queued and returned unregistered; registration with
            // the host client happens only when it is dispatched.
            if (isConnected()) {
                this.host.client.register(t);
                return this.entries.get(t.getClientKey()).execute(t);
            }
            this.pendingCalls.add(t);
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
        if (this.failSignInRequiredCalls && tryResolve(t)) {
            return t;
        }
        this.host.client.register(t);
        // Unlike execute, there is no connected check here: the call goes straight to its entry,
        // which must exist for apiKey.
        return this.entries.get(apiKey).enqueue(t);
    }

    @Override
    public final void onResultsReady() {
        this.lock.lock();
        try {
            // Clears the whole attempt so isConnecting and isConnected both become false. Waiters
            // woken by signalAll then find no failureResult and return code 13.
            this.connecting = false;
            this.connectionResults = null;
            this.signInResults = null;
            if (this.signInCompletion != null) {
                this.signInCompletion.cancel();
                this.signInCompletion = null;
            }
            this.failureResult = null;
            while (!this.pendingCalls.isEmpty()) {
                // Each queued call has zan(null) applied and is then cancelled, so nothing queued
                // before the reset is run later by flushPending.
                BasePendingResult pending = this.pendingCalls.remove();
                pending.zan(null);
                pending.cancel();
            }
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void checkStateReady() {
        this.lock.lock();
        try {
            // A call made while an attempt is running does nothing, so repeated calls never start
            // a second connectAll.
            if (!this.connecting) {
                this.connecting = true;
                this.connectionResults = null;
                this.signInResults = null;
                this.signInCompletion = null;
                this.failureResult = null;
                // Results are cleared and auto-management stopped before connectAll starts, so a
                // completion never finds results left over from an earlier attempt.
                this.apiManager.stopAutoManage();
                this.apiManager.connectAll(this.entries.values()).addOnCompleteListener(new HandlerExecutor(this.looper),
                        new ConnectCompletion(this, null));
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // Condition.awaitNanos requires the calling thread to hold lock, so callers must already
        // hold it. checkStateReady and isConnecting lock it again, which needs a reentrant lock.
        checkStateReady();
        // Example: a timeout of 2 seconds gives 2,000,000,000 ns. Each awaitNanos returns the time
        // still left, and the loop gives up once that reaches zero or below.
        long remainingNanos = unit.toNanos(timeout);
        while (isConnecting()) {
            if (remainingNanos <= 0) {
                // On timeout the attempt is torn down, so its queued calls are cancelled and other
                // waiters are released, before the library's TIMEOUT code 14 is returned.
                onResultsReady();
                return new ConnectionResult(14, null);
            }
            try {
                remainingNanos = this.condition.awaitNanos(remainingNanos);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the library's INTERRUPTED code 15 is
                // returned.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        // After waiting ends, a recorded failure wins. Code 13, the library's CANCELED code,
        // covers the case where the attempt ended with neither results nor a failure, as after
        // onResultsReady.
        ConnectionResult signature = this.failureResult;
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
                // Waits with no time limit, under the same lock rule as blockingConnect; only a
                // signal or an interrupt ends the wait.
                this.condition.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        ConnectionResult signature = this.failureResult;
        if (signature != null) {
            return signature;
        }
        return new ConnectionResult(13, null);
    }

    @Override
    public final boolean isConnected() {
        this.lock.lock();
        try {
            // Results must exist and no failure may be recorded; per-entry failures inside
            // connectionResults alone do not make this false.
            return this.connectionResults != null && this.failureResult == null;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    @Nullable
    public final ConnectionResult getResult(@NonNull ServiceApi<?> api) {
        return getEntry(api.getClientKey());
    }

    @Override
    public final boolean isRequestPending(ConnectionRequest listener) {
        this.lock.lock();
        try {
            // Nothing starts unless an attempt is running and some sign-in entry lacks a
            // successful result. A false return tells the caller no separate request was started.
            if (!this.connecting || allSignInEntriesConnected()) {
                return false;
            }
            this.apiManager.stopAutoManage();
            // Replaces any earlier sign-in completion without cancelling it here; only
            // onResultsReady and reset cancel one.
            this.signInCompletion = new SignInCompletion(this, listener);
            this.apiManager.connectAll(this.signInEntries.values()).addOnCompleteListener(new HandlerExecutor(this.looper),
                    this.signInCompletion);
        } finally {
            this.lock.unlock();
        }
        return true;
    }

    @Override
    public final void reset() {
        this.lock.lock();
        try {
            // Pending ApiManager work is cleared and any sign-in completion is cancelled before
            // sign-in results are rewritten, so no completion can write over the code-4 marks.
            this.apiManager.clearPending();
            if (this.signInCompletion != null) {
                this.signInCompletion.cancel();
                this.signInCompletion = null;
            }
            if (this.signInResults == null) {
                // The map is created only when none exists, so results already stored for
                // non-sign-in keys are kept; sign-in keys are then overwritten.
                this.signInResults = new ArrayMap<>(this.signInEntries.size());
            }
            // Marks every sign-in client with code 4. While failSignInRequiredCalls is set, tryResolve then
            // fails their actions immediately.
            ConnectionResult result = new ConnectionResult(4);
            for (ConnectionEntry<?> connectionEntry : this.signInEntries.values()) {
                this.signInResults.put(connectionEntry.getKey(), result);
            }
            // Copying into connectionResults makes getEntry report code 4 for sign-in clients.
            // Before results exist only signInResults holds the marks.
            if (this.connectionResults != null) {
                this.connectionResults.putAll(this.signInResults);
            }
        } finally {
            this.lock.unlock();
        }
    }
}
