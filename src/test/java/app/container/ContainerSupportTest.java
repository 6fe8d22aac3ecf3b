/*
 * Covers the helpers around containers, each through its own entry point. These are log level
 * filtering, a clock-driven token bucket limiter, a size-bounded cache, file permissions and
 * preference writes, and the advertising-id poller. It also covers retrying failed hits by age and
 * capturing the install referrer broadcast. Robolectric supplies the context, the log capture and
 * the main looper, which the tests idle so that posted work runs.
 */
package app.container;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import app.sdk.core.tags.container.PrefStore;
import singles.near.me.Hosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ContainerSupportTest {

    /**
     * The log level is static, so it is restored to 5 after each test, or a lowered level would
     * leak into other tests.
     */
    @After
    public void defaultLevel() {
        ContainerLog.setLogLevel(5);
    }

    /**
     * Collects lines logged under the "GoogleTagManager" tag as "priority message". It then clears
     * the capture, so each call sees only what was logged since the last one.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleTagManager")) {
            lines.add(item.type + " " + item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void logLevelsPrintWhatTheirNamesSay() {
        ShadowLog.clear();
        ContainerLog.setLogLevel(5);
        ContainerLog.error("e");
        ContainerLog.warn("w");
        ContainerLog.info("i");
        ContainerLog.debug("d");
        ContainerLog.verbose("v");
        // At level 5 only error and warn get through. The delegate reports level 2 here, and 0
        // once the level is set to 2 below.
        assertEquals(List.of(Log.ERROR + " e", Log.WARN + " w"), logged());
        assertEquals(2, new LoggerDelegate().getLogLevel());

        ContainerLog.setLogLevel(2);
        ContainerLog.info("i");
        ContainerLog.debug("d");
        ContainerLog.verbose("v");
        // An error logged with a throwable is still recorded as one ERROR line with just its
        // message.
        ContainerLog.error("t", new IllegalStateException());
        assertEquals(List.of(Log.INFO + " i", Log.DEBUG + " d", Log.VERBOSE + " v", Log.ERROR + " t"), logged());
        assertEquals(0, new LoggerDelegate().getLogLevel());
    }

    @Test
    public void refreshesAreSpacedAndRefilled() {
        // A one-element array lets the anonymous clock read a time that the test moves forward.
        long[] now = {10_000L};
        Clock clock = new Clock() {
            public long currentTimeMillis() { return now[0]; }
            public long elapsedRealtime() { return now[0]; }
            public long nanoTime() { return now[0] * 1_000_000L; }
            public long currentThreadTimeMillis() { return now[0]; }
        };
        // With these arguments the test expects a bucket of at most 5 tokens, refilled one per
        // 900000 ms, and at least 5000 ms between acquires. It starts from time 10000.
        TokenBucketRateLimiter limiter = new TokenBucketRateLimiter(5, 900000, 1, 5000L, "refreshing", clock);
        assertTrue(limiter.tryAcquire());
        now[0] += 4_999L;
        // Only 4999 ms have passed, which is under the 5000 ms spacing, so this acquire is
        // refused.
        assertFalse(limiter.tryAcquire());
        now[0] += 5_000L;
        // Now 9999 ms have passed, so the spacing is met, but the one token was used and a refill
        // needs 900000 ms.
        assertFalse(limiter.tryAcquire());
        now[0] += 900_000L;
        assertTrue(limiter.tryAcquire());

        // After 100 refill periods the bucket holds no more than its cap. Five acquires 5000 ms
        // apart succeed, and the sixth finds the bucket empty.
        now[0] += 100 * 900_000L;
        for (int i = 0; i < 5; i++) {
            assertTrue(limiter.tryAcquire());
            now[0] += 5_000L;
        }
        assertFalse(limiter.tryAcquire());
    }

    @Test
    public void cacheFilesAndPreferences() throws Exception {
        // The cache holds weight up to 1000. Two entries measuring 600 each add up to 1200, so
        // putting "b" evicts "a".
        BoundedCache<String, Measurable> cache = new BoundedCache<>(1000, new KeySizeWeigher(null));
        cache.put("a", () -> 600);
        cache.put("b", () -> 600);
        assertNull(cache.get("a"));
        assertEquals(600, cache.get("b").measure());

        File file = File.createTempFile("container", ".bin");
        // After the call the temp file should be readable and writable by its owner and no one
        // else.
        assertTrue(FilePermissions.setFilePermissions(file.getPath()));
        assertEquals(EnumSet.of(PosixFilePermission.OWNER_READ, PosixFilePermission.OWNER_WRITE),
                Files.getPosixFilePermissions(file.toPath()));
        file.delete();

        Context context = RuntimeEnvironment.getApplication();
        // Writes "v" under key "k" in the preferences file "f", which the next line reads back
        // directly.
        PrefStore.resolve(context, "f", "k", "v");
        assertEquals("v", context.getSharedPreferences("f", Context.MODE_PRIVATE).getString("k", null));
        // The string shows the key and a hash of the serialized bytes, fixed for this input.
        assertEquals("KeyAndSerialized: key = k serialized hash = 994", new SerializedKey("k", new byte[] {1, 2}).toString());
    }

    @Test
    public void pollerGivesTheServicesAdvertisingId() {
        // Set before the poller starts, so the first poll reports limit-ad-tracking as on.
        Hosts.advertisingId.limitAdTracking = true;
        ContainerInitializer poller = new ContainerInitializer(RuntimeEnvironment.getApplication());
        poller.pollerThread.start();
        String id = null;
        // The poller answers after work on the main looper, so the test idles the looper up to 40
        // times until an id appears.
        for (int i = 0; i < 40 && id == null; i++) {
            shadowOf(getMainLooper()).idle();
            id = poller.getAdvertisingId();
        }
        assertEquals(Hosts.advertisingId.id, id);
        assertTrue(poller.isLimitAdTrackingEnabled());
        poller.stop();
    }

    @Test
    public void failedHitsAreRetriedUntilTooOld() {
        // The five ids are seeded with a due time of -1. Each retry callback below either removes
        // its hit or keeps it.
        HitStore store = new HitStore(DefaultClock.getInstance());
        for (long id = 1; id <= 5; id++) {
            store.dueTimes.put(id, -1L);
        }
        HitRetryHandler retries = new HitRetryHandler(store);
        long now = System.currentTimeMillis();
        // A hit 5 hours old is dropped as too old, and one 1 hour old is kept with its due time
        // untouched. A timestamp of 0 keeps the hit but moves its due time to now or later.
        // Success and permanent failure both remove the hit.
        retries.onFailure(new HitEvent(1, now - 5 * 3_600_000L));
        retries.onFailure(new HitEvent(2, now - 3_600_000L));
        retries.onFailure(new HitEvent(3, 0L));
        retries.onSuccess(new HitEvent(4, now));
        retries.onPermanentFailure(new HitEvent(5, now));
        assertEquals(java.util.Set.of(2L, 3L), store.dueTimes.keySet());
        assertEquals(Long.valueOf(-1L), store.dueTimes.get(2L));
        assertTrue(store.dueTimes.get(3L) >= now);
    }

    @Test
    public void installReferrerBroadcastIsCaptured() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric delivers the broadcast to the registered receiver once the main looper is
        // idled. The referrer is expected both in the static field and in the preferences file.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store"));
        shadowOf(getMainLooper()).idle();
        assertEquals("utm_source=store", ReferrerStorage.referrer);
        assertEquals("utm_source=store", context.getSharedPreferences(ReferrerStorage.PREFERENCES, Context.MODE_PRIVATE)
                .getString(ReferrerStorage.KEY, null));
    }
}
