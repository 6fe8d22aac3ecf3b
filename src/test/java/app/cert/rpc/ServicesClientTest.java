/*
 * Tests service binding through a shared supervisor, a scoped services client built on it, scope
 * handling in client options, and small utilities for typed settings, logging, thread factories
 * and looper execution. setUp clears the supervisor singleton and maps the test action, in the
 * services package, to a fixed binder, so every bind in a test resolves to that binder. Binding
 * tests advance the main looper clock to watch the supervisor delay unbinding after the last
 * connection leaves. Client subclasses the scoped client with the test action and a wrapper around
 * the raw binder.
 */
package app.cert.rpc;

import android.accounts.Account;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cert.rpc.accountaccess.ScopedServicesClient;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.accountaccess.ServiceConnectionHolder;
import app.cert.rpc.common.base.typed.GservicesValue;
import app.cert.rpc.core.common.accountaccess.BindingSupervisor;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

import singles.near.me.Hosts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesClientTest {

    private static final String ACTION = "com.example.service.START";

    private Application context;
    private ShadowApplication app;
    /**
     * The binder every bind of ACTION delivers; tests compare received binders to it by identity.
     */
    private final Binder service = new Binder();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app = shadowOf(context);
        // Forces getInstance to create a fresh supervisor, so bindings and pending unbinds from an
        // earlier test do not carry over.
        BindingSupervisor.instance = null;
        app.setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.example.Service"), service);
    }

    /** Records what a connection is told. */
    static final class Recorder implements ServiceConnection {
        final List<IBinder> connected = new ArrayList<>();

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            connected.add(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /** The supervisor's bindings among the app's connections (the app binds the referrer service too). */
    private static long holders(List<ServiceConnection> connections) {
        return connections.stream().filter(c -> c instanceof ServiceConnectionHolder).count();
    }

    @Test
    public void connectionsOnOneKeyShareOneBinding() {
        BindingSupervisor supervisor = BindingSupervisor.getInstance(context);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Two connections on the same action and tag share one supervisor binding, and both learn
        // the same binder after the main looper runs.
        assertTrue(supervisor.bindService(ACTION, first, "test"));
        assertTrue(supervisor.bindService(ACTION, second, "test"));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(service), first.connected);
        assertEquals(List.of(service), second.connected);
        assertEquals(1, holders(app.getBoundServiceConnections()));

        supervisor.unbindService(ACTION, first, "test");
        supervisor.unbindService(ACTION, second, "test");
        // Leaving does not unbind at once: nothing is unbound right after the last unbind, and the
        // binding goes only after 5 seconds of idle.
        assertEquals(0, holders(app.getUnboundServiceConnections()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, holders(app.getUnboundServiceConnections()));
        // A connection that already left cannot leave again; the supervisor throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> supervisor.unbindService(ACTION, first, "test"));
    }

    @Test
    public void aBindingThatComesBackIsUnboundOnlyAfterTheLastLeave() {
        BindingSupervisor supervisor = BindingSupervisor.getInstance(context);
        Recorder connection = new Recorder();
        supervisor.bindService(ACTION, connection, "test");
        supervisor.unbindService(ACTION, connection, "test");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Rebinding at 1 s, before the 5 s delay ends, keeps the binding; the second leave at 2 s
        // starts the count again.
        supervisor.bindService(ACTION, connection, "test");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        supervisor.unbindService(ACTION, connection, "test");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // At 6 s, only 4 s after the second leave, the binding is still there; at 7 s, 5 s after
        // it, it is unbound.
        assertEquals(0, holders(app.getUnboundServiceConnections()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, holders(app.getUnboundServiceConnections()));
    }

    /** A client of the test service. */
    static class Client extends ScopedServicesClient<IInterface> {
        Client(ClientRequestOptions settings, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failed) {
            // Runs on the main looper, so the connection result only arrives after that looper
            // idles.
            super(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 1, settings, callbacks, failed);
        }

        @Override
        protected String getStartServiceAction() {
            return ACTION;
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            // The service interface just hands back the raw binder from asBinder, which the
            // connect test compares to the test binder.
            return () -> binder;
        }
    }

    @Test
    public void clientConnectsThroughTheSupervisorWithTheSettingsScopes() {
        List<String> events = new ArrayList<>();
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
                events.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                events.add("suspended");
            }
        };
        GoogleApiClient.OnConnectionFailedListener failed = result -> events.add("failed " + result.getErrorCode());
        ClientRequestOptions settings = new ClientRequestOptions.Builder().addScope(new Scope("email")).build();

        Client missing = new Client(settings, callbacks, failed);
        // With no services package installed, connect fails right away and reports code 1 to the
        // failure listener, before any looper idle.
        missing.connect();
        assertEquals(List.of("failed 1"), events);

        Hosts.installServices(context, PlayServicesUtil.GCORE_VERSION);
        Client client = new Client(settings, callbacks, failed);
        // The client's scopes are exactly the settings' scopes.
        assertEquals(Set.of(new Scope("email")), client.getScopes());
        client.connect();
        // connect only starts the bind; the client is connected once the main looper delivers the
        // binder, and the callbacks then report connected.
        assertTrue(client.isConnecting());
        shadowOf(getMainLooper()).idle();
        assertTrue(client.isConnected());
        assertSame(service, client.getService().asBinder());
        assertEquals(List.of("failed 1", "connected"), events);

        // Returning a wider set from expandScopes makes construction itself throw, so the override
        // is rejected before any connect.
        IllegalStateException widened = assertThrows(IllegalStateException.class, () -> new Client(settings, callbacks, failed) {
            @Override
            public Set<Scope> expandScopes(Set<Scope> scopes) {
                Set<Scope> more = new HashSet<>(scopes);
                more.add(new Scope("profile"));
                return more;
            }
        });
        assertEquals("Expanding scopes is not permitted, use implied scopes instead", widened.getMessage());
    }

    @Test
    public void clientOptionsKeepScopesPerApi() {
        ServiceApi<Void> maps = new ServiceApi<>("maps", null, new ServiceApi.Key<>());
        ServiceApi<Void> drive = new ServiceApi<>("drive", null, new ServiceApi.Key<>());
        ClientRequestOptions options = new ClientRequestOptions.Builder()
                .addScope(new Scope("email"))
                .setBindings(Collections.singletonMap(maps, new ClientRequestOptions.ApiScopes(Set.of(new Scope("maps")))))
                .build();
        // An api's scopes are the shared scopes plus those bound to it; an api without a binding
        // gets only the shared ones, and getAllScopes is the union across both.
        assertEquals(Set.of(new Scope("email"), new Scope("maps")), options.getScopesFor(maps));
        assertEquals(Set.of(new Scope("email")), options.getScopesFor(drive));
        assertEquals(Set.of(new Scope("email"), new Scope("maps")), options.getAllScopes());
        // With no account set, getAccountOrDefault returns the fixed default account shown; a set
        // account is returned unchanged.
        assertEquals(new Account("<<default account>>", "com.google"), options.getAccountOrDefault());
        Account account = new Account("a@example.com", "com.google");
        assertEquals(account, new ClientRequestOptions.Builder().setAccount(account).build().getAccountOrDefault());
    }

    @Test
    public void typedValuesReadBackTheirOverride() {
        GservicesValue<Long> longValue = GservicesValue.ofLong("l", 1L);
        // Each typed value returns its override from get instead of its default.
        longValue.override(2L);
        assertEquals(Long.valueOf(2L), longValue.get());
        GservicesValue<Integer> intValue = GservicesValue.ofInteger("i", 1);
        intValue.override(3);
        assertEquals(Integer.valueOf(3), intValue.get());
        GservicesValue<Boolean> boolValue = GservicesValue.ofBoolean("b", false);
        boolValue.override(true);
        assertTrue(boolValue.get());
        GservicesValue<Float> floatValue = GservicesValue.ofFloat("f", 1f);
        floatValue.override(2.5f);
        assertEquals(2.5f, floatValue.get(), 0f);
        GservicesValue<String> stringValue = GservicesValue.ofString("s", "d");
        stringValue.override("x");
        assertEquals("x", stringValue.get());
    }

    @Test
    public void loggersPrefixCheckLevelsAndTags() {
        ShadowLog.clear();
        new app.cert.rpc.app.common.logging.Logger("Tag", "a", "b").info("n=%d", 3);
        new app.cert.rpc.app.common.logging.Logger("Tag", new String[] {"b"}).info("x");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tag");
        // Prefix arguments, passed either way, are joined with commas inside brackets before the
        // formatted message.
        assertEquals("[a,b] n=3", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("[b] x", logs.get(1).msg);
        ShadowLog.setLoggable("Quiet", Log.WARN);
        app.cert.rpc.app.common.logging.Logger quiet = new app.cert.rpc.app.common.logging.Logger("Quiet", "q");
        // Logging for a tag follows the level set for it: with WARN, DEBUG is off and ERROR on.
        assertFalse(quiet.isLoggable(Log.DEBUG));
        assertTrue(quiet.isLoggable(Log.ERROR));

        ShadowLog.setLoggable("Gms", Log.VERBOSE);
        // With Gms loggable at VERBOSE, the message is logged under the caller's tag, here Caller,
        // not under Gms.
        new com.platform.mobile.services.shared.support.TaggedLogger("Gms").w("Caller", "w=%d", 1);
        assertEquals("w=1", ShadowLog.getLogsForTag("Caller").get(0).msg);
        IllegalArgumentException longTag = assertThrows(IllegalArgumentException.class,
                () -> new com.platform.mobile.services.shared.support.TaggedLogger("ThisTagIsLongerThan23Chars"));
        assertEquals("tag \"ThisTagIsLongerThan23Chars\" is longer than the 23 character maximum", longTag.getMessage());
    }

    @Test
    public void threadFactoriesNameThreadsAndTheExecutorUsesItsLooper() throws Exception {
        Runnable noop = () -> { };
        assertEquals("io", new app.cert.platform.services.core.util.concurrent.NamedThreadFactory("io").newThread(noop).getName());
        app.cert.platform.services.core.util.concurrent.NumberedThreadFactory numbered =
                new app.cert.platform.services.core.util.concurrent.NumberedThreadFactory("io");
        // Numbered names count from 0 per factory instance.
        assertEquals("io[0]", numbered.newThread(noop).getName());
        assertEquals("io[1]", numbered.newThread(noop).getName());
        for (java.util.concurrent.ThreadFactory factory : List.of(
                new app.cert.platform.services.core.util.concurrent.NamedThreadFactory("bg", Process.THREAD_PRIORITY_BACKGROUND),
                new app.cert.platform.services.core.util.concurrent.NumberedThreadFactory("bg", Process.THREAD_PRIORITY_BACKGROUND))) {
            int[] priority = {0};
            // Priority is read inside the started thread, so this checks that the factory applies
            // it on the new thread itself.
            Thread thread = factory.newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
            thread.start();
            thread.join();
            assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
        }
        List<Thread> ranOn = new ArrayList<>();
        // The runnable runs only when the looper is idled, and on that looper's thread.
        new app.cert.platform.services.core.util.concurrent.HandlerExecutor(getMainLooper()).execute(() -> ranOn.add(Thread.currentThread()));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(getMainLooper().getThread()), ranOn);
    }
}
