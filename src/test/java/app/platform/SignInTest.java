/*
 * Checks how sign-in gates a connection under Robolectric's main looper. A builder creates fake
 * sign-in clients whose connect outcome and sign-in answer are fixed before each client is built.
 * The coordinator test feeds that answer into SignInCallbacks and records what arrives. The
 * manager tests wrap one client that requires sign-in in a ConnectionManager and watch its
 * connecting and connected states, idling the main looper where the outcome is not immediate. A
 * last test runs calls through a connectionless client bound to one client that is already
 * connected.
 */
package app.platform;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cert.rpc.PlayServicesUtil;
import singles.near.me.Hosts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.core.common.results.callbacks.ConnectionEntry;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.core.platform.services.common.api.internal.SignInCallbacks;
import app.core.platform.services.common.api.internal.SignInCoordinator;
import app.core.platform.services.common.client.ResolveAccountResult;
import app.core.platform.services.signin.core.BaseSignInCoordinator;
import app.core.platform.services.signin.core.SignInResult;
import app.core.util.async.results.callbacks.client.ConnectionlessClient;
import app.platform.ConnectionStateMachineTest.Call;
import app.platform.ConnectionStateMachineTest.FakeClient;
import app.platform.mobile.services.Support;
import app.platform.mobile.services.common.api.internal.ApiClientImpl;
import app.platform.mobile.services.common.api.internal.ConnectionListener;
import app.platform.mobile.services.common.api.internal.ConnectionManager;
import core.platform.client.services.auth.AuthOptions;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;
import vendor.play.services.client.common.api.internal.PlaceholderApiClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** A sign-in client that connects, or fails, and answers sign-ins as the test says. */
    static final class FakeSignIn extends FakeClient implements Support.Client {
        /**
         * Handed to each coordinator at registration; it is whatever the builder copied in, which
         * stays null in the manager tests that only set a connect failure.
         */
        SignInResult answer;

        /**
         * Replaces the inherited connect action: a non-null connectFailure goes only to the
         * failure listener and leaves the client unconnected, otherwise the client marks itself
         * connected before telling the callbacks, so a callback that checks isConnected already
         * sees true.
         */
        FakeSignIn(GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failures,
                ConnectionResult connectFailure) {
            onConnect = () -> {
                if (connectFailure != null) {
                    failures.onConnectionFailed(connectFailure);
                } else {
                    connected = true;
                    callbacks.onConnected(null);
                }
            };
        }

        /**
         * Answers synchronously inside the registration call, with the answer fixed when the
         * client was built.
         */
        @Override
        public void registerCoordinator(BaseSignInCoordinator coordinator) {
            coordinator.onSignInResult(answer);
        }
    }

    /** Builds the sign-in client and keeps it, set up as the test says before it connects. */
    static final class SignInBuilder extends ServiceApi.Builder<Support.Client, AuthOptions> {
        /**
         * Copied into each client at build time, so changing it afterwards affects only clients
         * built later, which the first test relies on when it swaps in a failing answer.
         */
        SignInResult answer;
        /**
         * Null means the built client connects; otherwise the client reports this result to its
         * failure listener instead.
         */
        ConnectionResult connectFailure;
        /**
         * The most recently built client, replaced on every build; the tests read it to check
         * connection state.
         */
        FakeSignIn built;

        @Override
        public Support.Client buildClient(Context context, Looper looper, ClientRequestOptions settings, AuthOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failures) {
            built = new FakeSignIn(callbacks, failures, connectFailure);
            built.answer = answer;
            return built;
        }
    }

    /**
     * Account carried by the successful answers; its name is what the first test expects in the
     * success record.
     */
    private static final Account ACCOUNT = new Account("a@example.com", "com.google");

    @Test
    public void coordinatorReportsTheAccountOrTheFailure() {
        // The requested scope set; onSignedIn compares its scopes against exactly this set, so the
        // success record ends in true only if nothing was added or dropped.
        ClientRequestOptions settings = new ClientRequestOptions.Builder().addScope(new Scope("email")).build();
        SignInBuilder builder = new SignInBuilder();
        builder.answer = new SignInResult(ConnectionResult.RESULT_SUCCESS, new ResolveAccountResult(ConnectionResult.RESULT_SUCCESS, ACCOUNT));
        List<String> seen = new ArrayList<>();
        SignInCallbacks callbacks = new SignInCallbacks() {
            @Override
            public void onSignedIn(Account account, Set<Scope> scopes) {
                seen.add(account.name + " " + scopes.equals(Set.of(new Scope("email"))));
            }

            @Override
            public void onFailure(ConnectionResult result) {
                seen.add("failed " + result.getErrorCode());
            }
        };
        // Every coordinator in this test shares this main-looper handler, and the test drains the
        // looper with idle before asserting.
        Handler handler = new Handler(getMainLooper());
        new SignInCoordinator(RuntimeEnvironment.getApplication(), handler, settings, builder).connect(callbacks);
        shadowOf(getMainLooper()).idle();
        // After a successful sign-in, the client the coordinator built is expected to be left not
        // connected.
        assertFalse(builder.built.isConnected());

        // Only clients built after this point carry the failing answer; the first coordinator's
        // client already holds the success.
        builder.answer = new SignInResult(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED), null);
        new SignInCoordinator(RuntimeEnvironment.getApplication(), handler, settings, builder).connect(callbacks);
        // This coordinator asks for no scopes; the test expects it to report code 4, not the
        // SIGN_IN_FAILED code its client answers with, so the empty options change the outcome.
        new SignInCoordinator(RuntimeEnvironment.getApplication(), handler, new ClientRequestOptions.Builder().build(), builder)
                .connect(callbacks);
        shadowOf(getMainLooper()).idle();
        // Order matters: the success is recorded first, then SIGN_IN_FAILED (17) from the second
        // coordinator, then code 4 from the third.
        assertEquals(List.of("a@example.com true", "failed 17", "failed 4"), seen);
    }

    /** A connection manager over one client that requires sign-in. */
    private ConnectionManager managerFor(FakeClient client, SignInBuilder signIn, List<String> events) {
        // Runs on each call so that every manager is built after the services are installed.
        Hosts.installServices(RuntimeEnvironment.getApplication(), PlayServicesUtil.GCORE_VERSION);
        ServiceApi.Key<FakeClient> key = new ServiceApi.Key<>();
        // The only API in the apis map, entered with true; the key ties it to the single client in
        // the clients map.
        ServiceApi<Object> api = new ServiceApi<>("needs-sign-in", null, key);
        Map<ServiceApi.Key<?>, ServiceApi.Client> clients = new HashMap<>();
        clients.put(key, client);
        Map<ServiceApi<?>, Boolean> apis = new HashMap<>();
        apis.put(api, true);
        // The only forwarder passed to the manager, and the route by which this API's connection
        // reaches it.
        ConnectionAware aware = new ConnectionAware(api, false);
        // Overrides the client's connect action, so connecting marks it connected and reports
        // through the forwarder rather than to any other callbacks.
        client.onConnect = () -> {
            client.connected = true;
            aware.onConnected(null);
        };
        // Only onConnected is recorded, as the string connected, so the events list counts how
        // often the manager reports a full connection; suspensions and failures leave no trace.
        ApiClientImpl factory = new ApiClientImpl(clients, new ConnectionListener() {
            @Override
            public void onConnected(Bundle hint) {
                events.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause, boolean disconnecting) {
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {
            }
        });
        ArrayList<ConnectionAware> forwarders = new ArrayList<>();
        forwarders.add(aware);
        // The signIn builder is the source of this manager's sign-in client; factory is passed
        // twice, once as the API client and again as the last argument.
        ConnectionManager manager = new ConnectionManager(RuntimeEnvironment.getApplication(), factory, new ReentrantLock(),
                getMainLooper(), GmsIntentHelper.getInstance(), clients, new ClientRequestOptions.Builder().build(),
                apis, signIn, forwarders, factory);
        return manager;
    }

    /** A client that requires sign-in. */
    static FakeClient signInClient() {
        // Differs from a plain FakeClient only in requiring sign-in, which is what brings the
        // signIn builder into play in the manager tests.
        return new FakeClient() {
            @Override
            public boolean requiresSignIn() {
                return true;
            }
        };
    }

    /**
     * checkStateReady alone leaves the manager connecting; only idling the looper delivers the
     * sign-in outcome and finishes the connection, which is reported exactly once.
     */
    @Test
    public void connectingStateWaitsForTheSignIn() {
        List<String> events = new ArrayList<>();
        SignInBuilder signIn = new SignInBuilder();
        signIn.answer = new SignInResult(ConnectionResult.RESULT_SUCCESS, new ResolveAccountResult(ConnectionResult.RESULT_SUCCESS, ACCOUNT));
        ConnectionManager manager = managerFor(signInClient(), signIn, events);
        manager.checkStateReady();
        assertTrue(manager.isConnecting());
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.isConnected());
        assertEquals(List.of("connected"), events);

        // A refused sign-in is expected to leave the manager neither connected nor still
        // connecting once the looper is idle.
        SignInBuilder refused = new SignInBuilder();
        refused.answer = new SignInResult(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED), null);
        ConnectionManager failing = managerFor(signInClient(), refused, new ArrayList<>());
        failing.checkStateReady();
        shadowOf(getMainLooper()).idle();
        assertFalse(failing.isConnected());
        assertFalse(failing.isConnecting());
    }

    /**
     * Here the sign-in client fails its own connect, so no sign-in answer is set, and both
     * outcomes are asserted without idling the looper.
     */
    @Test
    public void failedSignInConnectionsAreResolvedOrPassedOver() {
        SignInBuilder resolvable = new SignInBuilder();
        // A failure that carries a PendingIntent resolution; the manager is expected to stop at
        // once, neither connecting nor connected.
        resolvable.connectFailure = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                android.app.PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new android.content.Intent("sign-in"),
                        android.app.PendingIntent.FLAG_IMMUTABLE));
        ConnectionManager manager = managerFor(signInClient(), resolvable, new ArrayList<>());
        manager.checkStateReady();
        assertFalse(manager.isConnecting());
        assertFalse(manager.isConnected());

        SignInBuilder unavailable = new SignInBuilder();
        // Without a resolution, SERVICE_MISSING is expected to be passed over: the manager
        // connects anyway and reports connected once.
        unavailable.connectFailure = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        List<String> events = new ArrayList<>();
        ConnectionManager passedOver = managerFor(signInClient(), unavailable, events);
        passedOver.checkStateReady();
        assertTrue(passedOver.isConnected());
        assertEquals(List.of("connected"), events);
    }

    /**
     * The client is connected before the entry is built; execute and enqueue are each expected to
     * return an already ready result and to run their call on that one client.
     */
    @Test
    public void connectionlessClientRunsCallsOnItsApi() {
        FakeClient client = new FakeClient();
        client.connected = true;
        ConnectionEntry<Object> entry = new ConnectionEntry<>(RuntimeEnvironment.getApplication(),
                new ServiceApi<>("connectionless", null, new ServiceApi.Key<>()), getMainLooper(), client, null, null, null);
        ConnectionlessClient<Object> connectionless = new ConnectionlessClient<>(entry);
        // Call records in ranOn each client it ran on, which the assertions below compare against
        // the single client.
        Call direct = new Call(new com.google.android.gms.common.api.Api.AnyClientKey<>(), connectionless);
        Call queued = new Call(new com.google.android.gms.common.api.Api.AnyClientKey<>(), connectionless);
        assertTrue(connectionless.execute(direct).isReady());
        assertTrue(connectionless.enqueue(queued).isReady());
        assertEquals(List.of(client), direct.ranOn);
        assertEquals(List.of(client), queued.ranOn);
        assertEquals(getMainLooper(), connectionless.getLooper());
    }
}
