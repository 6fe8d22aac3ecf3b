/*
 * Drives a ConnectionManager through a FakeClient whose connect hook decides each attempt: connect
 * at once, fail, stay silent or tear down. Each manager is built around one API, its client, a
 * ConnectionAware forwarder and a recording listener, sharing a ReentrantLock and the main looper.
 * The tests check blocking connects, version and presence checks on the services package, queued
 * and executed calls, a two-sided composite client, lock-guarded state steps, callback forwarding,
 * and a service call made over a bound Binder. Where work is posted, the tests idle the main
 * looper before asserting.
 */
package app.platform;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.PlayServicesUtil;
import vendor.play.services.client.common.api.internal.ClientHelper;
import vendor.play.services.client.common.api.internal.StorageHelper;
import app.platform.mobile.services.common.api.internal.ConnectingState;
import app.core.services.common.api.client.calls.ClientConnectRunnable;
import app.core.services.common.api.client.calls.ClientHolder;
import app.cert.rpc.api.ServiceApi;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.core.platform.services.common.results.callbacks.StateStep;
import app.platform.mobile.services.common.api.internal.ConnectionCallbacks;
import app.platform.mobile.services.common.api.internal.ApiClientImpl;
import app.platform.mobile.services.common.api.internal.ConnectionListener;
import app.platform.mobile.services.common.api.internal.ConnectionManager;
import app.platform.mobile.services.common.api.internal.DisconnectedState;
import app.platform.mobile.services.common.internal.service.AdvertisingIdInterface;
import app.platform.mobile.services.common.internal.service.CommonClient;
import app.platform.mobile.services.common.internal.service.CommonCallbacks;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;
import singles.near.me.Hosts;
import vendor.play.services.client.common.api.internal.PlaceholderApiClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStateMachineTest {

    /** A client whose connection the test drives through its ConnectionAware. */
    public static class FakeClient implements ServiceApi.Client {
        /**
         * Reported by isConnected. connectsAtOnce sets it inside onConnect, and disconnect clears
         * it.
         */
        public boolean connected;
        public boolean connecting;
        /**
         * Returned as the requested version. Raising it above GCORE_VERSION makes an attempt fail
         * with SERVICE_VERSION_UPDATE_REQUIRED.
         */
        public int minVersion = PlayServicesUtil.GCORE_VERSION;
        /**
         * Run by connect after connecting is set, so each test chooses whether the client
         * connects, fails or stays silent.
         */
        public Runnable onConnect = () -> { };

        @Override
        public int getRequestedVersion() {
            return minVersion;
        }

        @Override
        public void connect() {
            connecting = true;
            onConnect.run();
        }

        @Override
        public void disconnect() {
            connected = false;
            connecting = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return connecting;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }

    /**
     * Maps this API to client in the manager's client map, and lets Call ask for that client.
     */
    private final ServiceApi.Key<FakeClient> key = new ServiceApi.Key<>();
    private final ServiceApi<Object> api = new ServiceApi<>("fake", null, key);
    private final FakeClient client = new FakeClient();
    /**
     * The manager's only forwarder; tests report the client's connection events through it.
     */
    private final ConnectionAware aware = new ConnectionAware(api, false);
    private final List<String> events = new ArrayList<>();
    private ConnectionManager manager;
    /**
     * Shared with the manager, so a state step can check that it runs while the lock is held.
     */
    private ReentrantLock lock;

    @Before
    public void setUp() {
        // Each test starts after Hosts.installServices at GCORE_VERSION. The missing-services test
        // then removes the com.google.android.gms package again.
        Hosts.installServices(RuntimeEnvironment.getApplication(), PlayServicesUtil.GCORE_VERSION);
        lock = new ReentrantLock();
        manager = managerFor(api, key, client, aware, recorder(events), lock);
    }

    /**
     * Logs each event as a short string, with the cause or error code appended.
     */
    private static ConnectionListener recorder(List<String> events) {
        return new ConnectionListener() {
            @Override
            public void onConnected(Bundle hint) {
                events.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause, boolean disconnecting) {
                events.add("suspended " + cause);
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {
                events.add("failed " + result.getErrorCode());
            }
        };
    }

    /**
     * Builds a manager with one-entry client and API maps (the API flagged true), one forwarder
     * and default request options. The listener reaches the manager only through the
     * ApiClientImpl, which is passed twice.
     */
    private static ConnectionManager managerFor(ServiceApi<?> api, ServiceApi.Key<?> key, FakeClient client,
            ConnectionAware aware, ConnectionListener listener, ReentrantLock lock) {
        Map<ServiceApi.Key<?>, ServiceApi.Client> clients = new HashMap<>();
        clients.put(key, client);
        ApiClientImpl factory = new ApiClientImpl(clients, listener);
        Map<ServiceApi<?>, Boolean> apis = new HashMap<>();
        apis.put(api, true);
        ArrayList<ConnectionAware> forwarders = new ArrayList<>();
        forwarders.add(aware);
        ConnectionManager manager = new ConnectionManager(RuntimeEnvironment.getApplication(), factory, lock, getMainLooper(),
                GmsIntentHelper.getInstance(), clients, new ClientRequestOptions.Builder().build(), apis, null,
                forwarders, factory);
        return manager;
    }

    private void connectsAtOnce() {
        // Marks the client connected and reports it through the forwarder, all within the connect
        // call itself.
        client.onConnect = () -> {
            client.connected = true;
            aware.onConnected(null);
        };
    }

    @Test
    public void blockingConnectResults() {
        connectsAtOnce();
        // When the client connects at once, even a zero wait succeeds, and the listener hears
        // connected exactly once.
        assertTrue(manager.blockingConnect(0, TimeUnit.MILLISECONDS).isSuccess());
        assertEquals(List.of("connected"), events);

        // After a reset through onResultsReady, a client that never reports makes a zero wait end
        // with code 14. The manager then stops connecting.
        manager.onResultsReady();
        client.onConnect = () -> { };
        assertEquals(14, manager.blockingConnect(0, TimeUnit.MILLISECONDS).getErrorCode());
        assertFalse(manager.isConnecting());

        // If connect itself calls onResultsReady, the attempt is torn down while waiting, and the
        // result code is 13.
        client.onConnect = manager::onResultsReady;
        assertEquals(13, manager.blockingConnect(0, TimeUnit.MILLISECONDS).getErrorCode());

        client.onConnect = () -> { };
        // With the interrupt flag set, the wait ends with code 15. The flag survives, which
        // Thread.interrupted confirms while clearing it, and the manager is still connecting.
        Thread.currentThread().interrupt();
        assertEquals(15, manager.blockingConnect(1, TimeUnit.SECONDS).getErrorCode());
        assertTrue(Thread.interrupted());
        assertTrue(manager.isConnecting());

        manager.onResultsReady();
        // A failure reported through the forwarder ends the wait with that result's code, which is
        // 3 for SERVICE_DISABLED.
        client.onConnect = () -> aware.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_DISABLED));
        assertEquals(3, manager.blockingConnect(0, TimeUnit.MILLISECONDS).getErrorCode());
    }

    /** Starts a connect attempt and gives the code that its callback is told. */
    private int failedAttempt() {
        // The state after checkStateReady must be a ConnectingState or the cast throws; the
        // runnable is tied to that state through holder.version.
        manager.checkStateReady();
        ClientHolder holder = new ClientHolder();
        holder.version = (ConnectingState) ConnectionManager.stateOf(manager);
        List<Status> told = new ArrayList<>();
        // Idling lets the failure reach the callback, and the first status it was told gives the
        // code.
        new ClientConnectRunnable(holder, holder.version, (ResultCallback<Status>) told::add).executeLocked(manager);
        shadowOf(getMainLooper()).idle();
        assertFalse(manager.isConnecting());
        assertFalse(manager.isConnected());
        return told.get(0).getStatusCode();
    }

    @Test
    public void aClientThatNeedsTheServicesFailsWithoutThem() {
        // Without the services package the attempt fails with SERVICE_MISSING, and failureResult
        // keeps the same code.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
        connectsAtOnce();
        assertEquals(ConnectionResult.SERVICE_MISSING, failedAttempt());
        assertEquals(ConnectionResult.SERVICE_MISSING, manager.failureResult.getErrorCode());
    }

    @Test
    public void aClientConnectsOnlyWithTheServicesVersionItAsksFor() {
        connectsAtOnce();
        // Asking for one version more than GCORE_VERSION fails the attempt. Once the request drops
        // back, a fresh checkStateReady connects.
        client.minVersion = PlayServicesUtil.GCORE_VERSION + 1;
        assertEquals(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, failedAttempt());
        client.minVersion = PlayServicesUtil.GCORE_VERSION;
        manager.checkStateReady();
        assertTrue(manager.isConnected());
    }

    @Test
    public void aCallMadeBeforeConnectRunsOnceConnected() {
        // A call enqueued before connecting waits, then runs on client once the connect started by
        // checkStateReady succeeds.
        Call call = new Call(key);
        manager.enqueue(call);
        connectsAtOnce();
        manager.checkStateReady();
        assertEquals(List.of(client), call.ranOn);
        assertEquals(List.of("connected"), events);
    }

    @Test
    public void compositeClientConnectsWithBothSidesAndFailsWithEither() {
        // The main and sign-in managers report to the composite through StorageHelper and
        // SignInSide, and the composite's own listener records into seen.
        List<String> seen = new ArrayList<>();
        ClientHelper composite = new ClientHelper(recorder(seen));
        ServiceApi.Key<FakeClient> signInKey = new ServiceApi.Key<>();
        ServiceApi<Object> signInApi = new ServiceApi<>("sign-in", null, signInKey);
        FakeClient signInClient = new FakeClient();
        ConnectionAware signInAware = new ConnectionAware(signInApi, false);
        composite.main = managerFor(api, key, client, aware, new StorageHelper(composite), new ReentrantLock());
        composite.signIn = managerFor(signInApi, signInKey, signInClient, signInAware,
                new ClientHelper.SignInSide(composite), new ReentrantLock());
        // The main side connects at once, but the composite tells nothing until the sign-in side
        // also reports connected; then connected is told once.
        connectsAtOnce();
        composite.connect();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), seen);
        signInClient.connected = true;
        signInAware.onConnected(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("connected"), seen);

        // A suspension on the main side reaches the composite listener with its cause, without
        // idling.
        aware.onConnectionSuspended(2);
        assertEquals(List.of("connected", "suspended 2"), seen);

        signInClient.connected = false;
        // On a new connect, the sign-in failure is passed on as failed 17, and the main side is
        // left neither connected nor connecting.
        signInClient.onConnect = () -> signInAware.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
        composite.connect();
        assertEquals(List.of("connected", "suspended 2", "failed 17"), seen);
        assertFalse(composite.main.isConnected() || composite.main.isConnecting());
    }

    /** A call whose result is a success status, unless its service throws the given failure. */
    public static final class Call extends BaseImplementation.ApiMethodImpl<Status, FakeClient> {
        /**
         * Each client doExecute ran on, which proves the call ran once and on which client.
         */
        public final List<FakeClient> ranOn = new ArrayList<>();
        /**
         * When set, doExecute throws it instead of setting a success result.
         */
        public RemoteException failure;

        /**
         * The default GoogleApiClient is a PlaceholderApiClient whose getLooper answers with the
         * main looper.
         */
        public Call(Api.AnyClientKey<FakeClient> key) {
            this(key, new PlaceholderApiClient("test") {
                @Override
                public Looper getLooper() {
                    return Looper.getMainLooper();
                }
            });
        }

        Call(Api.AnyClientKey<FakeClient> key, GoogleApiClient client) {
            super(key, client);
        }

        @Override
        protected void doExecute(FakeClient on) throws RemoteException {
            ranOn.add(on);
            if (failure != null) {
                throw failure;
            }
            setResult(Status.RESULT_SUCCESS);
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    @Test
    public void connectedStateRunsCallsAndDisconnects() {
        connectsAtOnce();
        // Once connected, execute runs the call on client immediately, and its result is ready
        // without idling.
        manager.checkStateReady();
        assertTrue(manager.isConnected());
        Call call = new Call(key);
        manager.execute(call);
        assertEquals(List.of(client), call.ranOn);
        assertTrue(call.isReady());

        // onResultsReady moves the manager to DisconnectedState and disconnects the client as
        // well.
        manager.onResultsReady();
        assertTrue(ConnectionManager.stateOf(manager) instanceof DisconnectedState);
        assertFalse(client.isConnected());
        assertFalse(manager.isConnected());
    }

    @Test
    public void payloadsRunUnderTheLockWhileTheStateHolds() {
        List<Boolean> ran = new ArrayList<>();
        // A step built on the manager's current state runs with the shared lock held. A step built
        // on a separate DisconnectedState of the same manager never runs.
        StateStep current = new StateStep(ConnectionManager.stateOf(manager)) {
            @Override
            public void execute() {
                ran.add(lock.isHeldByCurrentThread());
            }
        };
        StateStep stale = new StateStep(new DisconnectedState(manager)) {
            @Override
            public void execute() {
                ran.add(false);
            }
        };
        manager.postHit(current);
        manager.postHit(stale);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(true), ran);
    }

    @Test
    public void connectionAwareForwardsToItsCallbacks() {
        ConnectionAware forwarder = new ConnectionAware(api, true);
        // Before setCallbacks, a forwarded event throws a NullPointerException carrying the
        // message below.
        NullPointerException detached = org.junit.Assert.assertThrows(NullPointerException.class, () -> forwarder.onConnectionSuspended(1));
        assertEquals("Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.", detached.getMessage());
        List<String> seen = new ArrayList<>();
        forwarder.setCallbacks(new ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int cause) {
                seen.add("suspended " + cause);
            }

            @Override
            public void onSaveInstanceState(Bundle hint) {
                seen.add("connected " + hint.getString("k"));
            }

            @Override
            public void updateResult(ConnectionResult result, ServiceApi<?> failed, boolean optional) {
                seen.add("failed " + result.getErrorCode() + " " + failed.name + " " + optional);
            }
        });
        Bundle hint = new Bundle();
        hint.putString("k", "v");
        // onConnected arrives as onSaveInstanceState with the hint. A failure reaches updateResult
        // with the forwarder's API and the true flag from its constructor, giving "failed 1 fake
        // true".
        forwarder.onConnected(hint);
        forwarder.onConnectionSuspended(2);
        forwarder.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        assertEquals(List.of("connected v", "suspended 2", "failed 1 fake true"), seen);
    }

    @Test
    public void theServiceCallEndsWithTheStatusTheServiceSends() {
        Application context = RuntimeEnvironment.getApplication();
        Hosts.installServices(context, PlayServicesUtil.GCORE_VERSION);
        // The remote reads the callbacks binder and reports answer[0] through it. The array lets
        // the test change the status between calls.
        int[] answer = {0};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.google.android.gms.common.internal.service.ICommonService");
                new CommonCallbacks.Proxy(data.readStrongBinder()).onStatus(answer[0]);
                reply.writeNoException();
                return true;
            }
        };
        // Binding for CommonClient.ACTION in the services package resolves to this Binder, so
        // common.connect reaches it once the looper is idled.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CommonClient.ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.example.CommonService"), service);
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
        CommonClient common = new app.platform.mobile.services.common.internal.service.CommonClientBuilder().buildClient(context,
                getMainLooper(), new ClientRequestOptions.Builder().build(), null, callbacks, result -> { });
        common.connect();
        shadowOf(getMainLooper()).idle();
        // Runs each call straight on common. A DeadObjectException is turned into an
        // AssertionError and fails the test.
        GoogleApiClient apiClient = new PlaceholderApiClient("test") {
            @Override
            public Looper getLooper() {
                return Looper.getMainLooper();
            }

            @Override
            public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
                try {
                    call.run((A) common);
                } catch (android.os.DeadObjectException e) {
                    throw new AssertionError(e);
                }
                return call;
            }
        };
        List<Integer> statuses = new ArrayList<>();
        // The first call runs while answer is 0 and the second after it becomes 8, so after idling
        // the statuses are 0 then 8.
        PendingResult<Status> ok = new AdvertisingIdInterface().execute(apiClient);
        ok.setResultCallback(status -> statuses.add(status.getStatusCode()));
        answer[0] = 8;
        PendingResult<Status> failed = new AdvertisingIdInterface().execute(apiClient);
        failed.setResultCallback(status -> statuses.add(status.getStatusCode()));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(0, 8), statuses);
    }
}
