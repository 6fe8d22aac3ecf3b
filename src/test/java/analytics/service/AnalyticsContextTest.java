/*
 * Drives the analytics context and its components under Robolectric. A clock reads SystemClock, so
 * idling the main looper moves time forward for the alarms. onWorker runs a call on the context's
 * worker and keeps idling the main looper until the call finishes, so anything the call posts to
 * the main thread can still run. The tests cover the service client's connect, send, clear and
 * idle disconnect, alarm timing, reads of the display and the config, parsing of the hit type
 * flag, and message building for the logs.
 */
package analytics.service;

import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.common.util.Clock;

import app.sdk.mobile.platform.analytics.service.ConfigFlags;
import app.sdk.mobile.platform.analytics.service.HitTypes;
import app.sdk.services.core.analytics.service.AnalyticsComponent;
import app.sdk.services.core.analytics.service.AnalyticsContext;
import app.sdk.services.core.analytics.service.ConfigValue;
import app.util.ListenerHolder;
import singles.near.me.Hosts;
import standin.AnalyticsService;
import vendor.sdk.mobile.services.internal.analytics.AnalyticsServiceClient;
import vendor.sdk.mobile.services.internal.analytics.ConnectionHandler;
import vendor.sdk.mobile.services.internal.analytics.HitCommand;
import vendor.sdk.mobile.services.internal.analytics.HitPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsContextTest {

    /** Robolectric's clock, which idling the main looper moves on. */
    private static final Clock LOOPER_CLOCK = new Clock() {
        // Wall time comes from uptime, so alarms and recorded times follow the paused looper
        // rather than the real clock.
        public long currentTimeMillis() { return SystemClock.uptimeMillis(); }
        public long elapsedRealtime() { return SystemClock.elapsedRealtime(); }
        public long nanoTime() { return System.nanoTime(); }
        public long currentThreadTimeMillis() { return SystemClock.currentThreadTimeMillis(); }
    };

    /**
     * Each test instance builds a fresh context on that clock.
     */
    private final AnalyticsContext context = new AnalyticsContext(RuntimeEnvironment.getApplication(), LOOPER_CLOCK);

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(millis, MILLISECONDS);
    }

    /** Runs the call on the context's worker while the main looper delivers what it posts. */
    private <T> T onWorker(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        context.getWorker().execute(task);
        // The test thread keeps idling the looper while the worker runs, so a call that waits on
        // work posted to the main looper can finish. The short sleep gives the worker time to run.
        while (!task.isDone()) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        // get rethrows any exception from the call, wrapped in ExecutionException.
        return task.get();
    }

    @Test
    public void serviceClientSendsHitsUntilIdle() throws Exception {
        AnalyticsServiceClient client = new AnalyticsServiceClient(context);
        client.initialize();
        // Called here, outside onWorker and before any connection, isConnected throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, client::isConnected);
        assertTrue(onWorker(client::connect));
        Map<String, String> parameters = Collections.singletonMap("t", "event");
        // The hit reaches the service with the same parameters and time, under the path /hits.
        assertTrue(onWorker(() -> client.sendHit(new HitPayload(parameters, 42L, false))));
        AnalyticsService.Hit hit = Hosts.analytics.hits.get(0);
        assertEquals(parameters, hit.parameters);
        assertEquals(42L, hit.hitTime);
        assertEquals("/hits", hit.path);
        assertTrue(onWorker(client::clearHits));
        assertTrue(Hosts.analytics.hits.isEmpty());

        // Idling for the configured idle timeout lets the inactivity handling disconnect the
        // client. After that, a new send returns false.
        idle(ConfigFlags.serviceIdleTimeout.get());
        assertFalse(onWorker(client::isConnected));
        assertFalse(onWorker(() -> client.sendHit(new HitPayload(parameters, 43L, true))));

        // A service whose calls throw RemoteException shows that send and clear report the failure
        // by returning false instead of throwing.
        client.service = new ConnectionHandler.Stub() {
            @Override
            public void sendHits(Map<String, String> p, long t, String path, List<HitCommand> l) throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public void clearHits() throws RemoteException {
                throw new RemoteException();
            }
        };
        assertFalse(onWorker(() -> client.sendHit(new HitPayload(parameters, 44L, true))));
        assertFalse(onWorker(client::clearHits));
    }

    @Test
    public void alarmRunsOnceOnTheMainLooper() {
        int[] runs = {0};
        AlarmScheduler alarm = new AlarmScheduler(context) {
            @Override
            public void onAlarm() {
                runs[0]++;
            }
        };
        // schedule(1000) fires after exactly 1000 ms of looper time. Nothing runs at 999 ms, one
        // run happens at 1000 ms, and after that the alarm no longer counts as scheduled.
        alarm.schedule(1000);
        assertTrue(alarm.isScheduled());
        idle(999);
        assertEquals(0, runs[0]);
        idle(1);
        assertEquals(1, runs[0]);
        assertFalse(alarm.isScheduled());

        alarm.schedule(1000);
        idle(500);
        // reschedule keeps the original start time. With 500 ms already gone, a delay of 3000
        // fires after 2500 more ms, which is 2499 plus 1.
        alarm.reschedule(3000);
        idle(2499);
        assertEquals(1, runs[0]);
        idle(1);
        assertEquals(2, runs[0]);

        alarm.schedule(1000);
        // A negative delay cancels the pending alarm, so nothing runs during the next 2000 ms.
        alarm.schedule(-1);
        assertFalse(alarm.isScheduled());
        idle(2000);
        assertEquals(2, runs[0]);

        Dismissible target = new Dismissible();
        // With zero delay, the alarm dismisses its target on the next looper pass.
        new DismissAlarm(target, context).schedule(0);
        idle(0);
        assertTrue(target.dismissed);
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp-mdpi")
    public void componentsReadTheDisplayAndTheConfig() {
        assertEquals("400x600", context.getConnectionFactory().getSize());

        CancelDispatchRunnable appInfo = context.getCancelDispatchRunnable();
        assertNull(appInfo.getErrorBuilder().description);
        // Text added to the error config after the runnable exists still shows up in its builder,
        // and repeated calls return one cached builder.
        context.getErrorConfig().addText("description", "App");
        assertEquals("App", appInfo.getErrorBuilder().description);
        assertSame(appInfo.getErrorBuilder(), appInfo.getErrorBuilder());

        CancelDispatchRunnable fresh = new CancelDispatchRunnable(context);
        // A runnable created directly throws IllegalStateException until it is initialized. After
        // initialize it picks up the description already in the config and leaves subtitle null.
        assertThrows(IllegalStateException.class, fresh::getErrorBuilder);
        fresh.initialize();
        assertEquals("App", fresh.getErrorBuilder().description);
        assertNull(fresh.getErrorBuilder().subtitle);
    }

    @Test
    public void hitTypesParseTheFlagAndTellTheMainProcess() throws Exception {
        HitTypes hitTypes = context.getHitTypes();
        // The flag's value field is set by reflection so that raw strings reach the parser.
        java.lang.reflect.Field value = ConfigValue.class.getField("value");
        value.setAccessible(true);
        value.set(ConfigFlags.integerList, "1, 2,x");
        // From "1, 2,x" only 1 survives, because the entry with a leading space and the non-number
        // are both dropped. The string "1,2" gives both numbers.
        assertEquals(new HashSet<>(Arrays.asList(1)), hitTypes.integerListValues());
        value.set(ConfigFlags.integerList, "1,2");
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), hitTypes.integerListValues());
        // The flag is static, so the test resets it to empty for later tests.
        value.set(ConfigFlags.integerList, "");

        // isMainProcess is true when ListenerHolder.processName equals the app's own process name
        // and false for another name. The name is set back to null afterwards.
        ListenerHolder.processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        assertTrue(hitTypes.isMainProcess());
        ListenerHolder.processName = "other";
        assertFalse(new HitTypes(context).isMainProcess());
        ListenerHolder.processName = null;
    }

    @Test
    public void componentsLogThroughTheContext() {
        // buildMessage joins the non-null values with commas and puts the text and a colon in
        // front unless the text is empty. For example, Failed with null, 3 and x gives Failed: 3,
        // x.
        assertEquals("Failed: 3, x", AnalyticsComponent.buildMessage("Failed", null, 3, "x"));
        assertEquals("a, b", AnalyticsComponent.buildMessage("", "a", null, "b"));
        context.getConnectionFactory().info("seen only in the log");
        // An info message leaves lastReport null, while a warning is stored there as formatted
        // text.
        assertNull(context.getLogger().lastReport);
        context.getConnectionFactory().warn("Failed", 3);
        assertEquals("Failed: 3", context.getLogger().lastReport);
    }
}
