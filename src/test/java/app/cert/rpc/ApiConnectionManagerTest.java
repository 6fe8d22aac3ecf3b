/*
 * Checks how a connection manager over two fake clients reports a blocking connect, listener
 * events and executed calls when its clients succeed, fail or stay connecting. setUp builds, for
 * each api name, a key, a ServiceApi, a ConnectionAware forwarder and a fake client. It hands one
 * shared client map both to the ApiClientImpl built over the event listener and to the manager.
 * Each test scripts the fake clients with connectsWith before connecting, and connects only
 * through blockingConnect so the shared lock is held during the call.
 */
package app.cert.rpc;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.core.common.results.callbacks.ConnectionManager;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.platform.mobile.services.common.api.internal.ApiClientImpl;
import app.platform.mobile.services.common.api.internal.ConnectionListener;
import app.platform.ConnectionStateMachineTest.Call;
import app.platform.ConnectionStateMachineTest.FakeClient;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiConnectionManagerTest {

    /**
     * Only fills the builder slot each ServiceApi constructor takes; the fake clients reach the
     * manager through the client map built in setUp.
     */
    static final ServiceApi.Builder<FakeClient, Object> BUILDER = new ServiceApi.Builder<FakeClient, Object>() {
        @Override
        public FakeClient buildClient(Context context, Looper looper, ClientRequestOptions settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return null;
        }
    };

    /**
     * Listener callbacks in arrival order, such as "failed 3"; tests compare it to an exact list,
     * so a repeated callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Index 0 belongs to "first" and 1 to "second" in clients, keys and awares alike; connectsWith
     * and the tests rely on that pairing.
     */
    private final List<FakeClient> clients = new ArrayList<>();
    private final List<ServiceApi.Key<FakeClient>> keys = new ArrayList<>();
    private final List<ConnectionAware> awares = new ArrayList<>();
    private HandlerThread thread;
    private ConnectionManager manager;
    /**
     * Shared with the manager; blockingConnect takes it around each manager connect.
     */
    private final ReentrantLock lock = new ReentrantLock();

    @Before
    public void setUp() {
        thread = new HandlerThread("connections");
        // Started before setUp reads its looper for the manager; tearDown quits it after each
        // test.
        thread.start();
        Map<ServiceApi.Key<?>, ServiceApi.Client> clientMap = new HashMap<>();
        Map<ServiceApi<?>, Boolean> flags = new HashMap<>();
        ArrayList<ConnectionAware> forwarders = new ArrayList<>();
        for (String name : new String[] {"first", "second"}) {
            ServiceApi.Key<FakeClient> key = new ServiceApi.Key<>();
            ServiceApi<Object> api = new ServiceApi<>(name, BUILDER, key);
            ConnectionAware aware = new ConnectionAware(api, false);
            FakeClient client = new FakeClient();
            awares.add(aware);
            keys.add(key);
            clients.add(client);
            clientMap.put(key, client);
            // Every api starts with a false flag in the map given to the manager.
            flags.put(api, false);
            forwarders.add(aware);
        }
        ApiClientImpl factory = new ApiClientImpl(clientMap, new ConnectionListener() {
            @Override
            public void onConnected(Bundle hint) {
                events.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause, boolean disconnecting) {
                events.add("suspended");
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {
                events.add("failed " + result.getErrorCode());
            }
        });
        manager = new ConnectionManager(RuntimeEnvironment.getApplication(), lock, thread.getLooper(),
                GmsIntentHelper.getInstance(), clientMap, new ClientRequestOptions.Builder().build(), flags,
                null, forwarders, factory, false);
    }

    /** Makes client i connect, or fail, at once with the outcome. */
    private void connectsWith(int i, ConnectionResult outcome) {
        FakeClient client = clients.get(i);
        // Clears connecting before reporting, so the client no longer reads as connecting when its
        // forwarder passes on the outcome; only success also marks it connected.
        client.onConnect = () -> {
            client.connecting = false;
            if (outcome.isSuccess()) {
                client.connected = true;
                awares.get(i).onConnected(null);
            } else {
                awares.get(i).onConnectionFailed(outcome);
            }
        };
    }

    /** Connects as a GoogleApiClient does: holding the manager's lock. */
    private ConnectionResult blockingConnect(long timeout) {
        lock.lock();
        try {
            return manager.blockingConnect(timeout, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    @After
    public void tearDown() {
        thread.quit();
    }

    @Test
    public void connectBringsEveryClientUp() {
        for (int i = 0; i < clients.size(); i++) {
            connectsWith(i, ConnectionResult.RESULT_SUCCESS);
        }
        assertTrue(blockingConnect(5000).isSuccess());
        assertTrue(manager.isConnected());
        assertTrue(clients.get(0).isConnected() && clients.get(1).isConnected());
        // With both clients scripted to succeed, the listener must see exactly one connected
        // event, not one per client.
        assertEquals(List.of("connected"), events);
    }

    @Test
    public void blockingConnectTimesOutWhileAClientIsConnecting() {
        // No client is scripted here, so client 0 stays connecting; a zero timeout gives the wait
        // no time, and the test expects error code 14.
        assertEquals(14, blockingConnect(0).getErrorCode());
        assertTrue(clients.get(0).isConnecting());
    }

    @Test
    public void blockingConnectGivesTheFailure() {
        connectsWith(0, ConnectionResult.RESULT_SUCCESS);
        connectsWith(1, new ConnectionResult(ConnectionResult.SERVICE_DISABLED));
        // Client 0 succeeds but client 1 fails with SERVICE_DISABLED, so blockingConnect returns
        // code 3 and the listener reports that failure once, with no connected event.
        assertEquals(3, blockingConnect(5000).getErrorCode());
        assertEquals(List.of("failed 3"), events);
    }

    @Test
    public void aCallWhoseServiceDiedFailsWithStatus8AndTheNextCallRuns() {
        connectsWith(0, ConnectionResult.RESULT_SUCCESS);
        connectsWith(1, ConnectionResult.RESULT_SUCCESS);
        assertTrue(blockingConnect(5000).isSuccess());
        // The call carries a DeadObjectException as its failure; the test expects status 8 from
        // it, already settled when execute returns, since await gets no time.
        Call died = new Call(keys.get(0));
        died.failure = new DeadObjectException();
        manager.execute(died);
        assertEquals(8, died.await(0, TimeUnit.MILLISECONDS).getStatusCode());
        // A second call on the same key must still run, exactly once, on client 0 and succeed.
        Call next = new Call(keys.get(0));
        manager.execute(next);
        assertEquals(List.of(clients.get(0)), next.ranOn);
        assertTrue(next.await(0, TimeUnit.MILLISECONDS).isSuccess());
    }
}
