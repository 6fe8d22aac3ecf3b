/*
 * Serves the advertising ID and limit-ad-tracking flag from a cached value that a background
 * poller thread refreshes. getInstance creates one shared instance and starts its thread. pollLoop
 * fetches from adIdSource, stores the result with its time, wakes callers waiting on this object,
 * then sleeps on pollerLock for up to refreshIntervalMs. Readers nudge the poller through
 * pollerLock, and when nothing is cached they block on this object for up to 500 ms. Cached info
 * older than one hour is discarded, and stop ends the loop by setting stopped and interrupting the
 * thread.
 */
package app.container;

import android.content.Context;
import android.os.Process;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import app.common.util.Internal;
import app.ads.identifier.client.AdvertisingIdInfo;

@Internal
public final class ContainerInitializer {
    public static Object instanceLock = new Object();
    public static ContainerInitializer instance;
    public final Clock clock;
    /**
     * 900000 ms is 15 minutes, the longest the poller sleeps between fetches unless a reader wakes
     * it sooner.
     */
    public volatile long refreshIntervalMs = 900000L;
    /**
     * 30000 ms (30 seconds) is the shortest gap between two early wakes requested by readers.
     */
    public volatile long minWakeIntervalMs = 30000L;
    public final Context context;
    public volatile AdvertisingIdInfo advertisingIdInfo;
    public volatile long lastWakeTime;
    public volatile long lastFetchTime;
    public final Thread pollerThread;
    public volatile boolean stopped = false;
    public final Object pollerLock = new Object();
    /**
     * Default source, replaced only when the three-argument constructor receives a non-null
     * source.
     */
    public AdIdSource adIdSource = new CertDataCreator(this);

    public static Context contextOf(ContainerInitializer containerInitializer) {
        return containerInitializer.context;
    }

    public static void triggerPoll(ContainerInitializer containerInitializer) {
        containerInitializer.pollLoop();
    }

    // Wakes the poller if needed and waits briefly for the first result.
    private final void awaitInfo() {
        synchronized (this) {
            try {
                if (!this.stopped) {
                    refreshIfStale();
                    // Released early by the notifyAll in pollLoop after each fetch attempt, so a
                    // caller waits at most 500 ms.
                    wait(500L);
                }
            } catch (InterruptedException e) {
            }
        }
    }

    // Wakes the poller thread at most once per minWakeIntervalMs milliseconds.
    private final void refreshIfStale() {
        // The constructor sets lastWakeTime to the current time, so with the 30000 ms default no early
        // wake happens in the first 30 seconds.
        if (this.clock.currentTimeMillis() - this.lastWakeTime > this.minWakeIntervalMs) {
            synchronized (this.pollerLock) {
                this.pollerLock.notify();
            }
            // Recorded after notifying, so calls within the next minWakeIntervalMs skip the
            // notify.
            this.lastWakeTime = this.clock.currentTimeMillis();
        }
    }

    public static ContainerInitializer getInstance(Context context) {
        // The unlocked check skips locking once an instance exists; the second check under the
        // lock stops two threads from each creating and starting a poller.
        if (instance == null) {
            Object obj = instanceLock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new ContainerInitializer(context);
                    instance.pollerThread.start();
                }
            }
        }
        return instance;
    }

    // Drops the cached info once it is older than one hour.
    private final void expireStaleInfo() {
        // lastFetchTime holds the time of the last successful fetch, so info older than 3600000 ms
        // (one hour) is dropped.
        if (this.clock.currentTimeMillis() - this.lastFetchTime > 3600000L) {
            this.advertisingIdInfo = null;
        }
    }

    private final void pollLoop() {
        // Priority 10 is Android's background thread priority.
        Process.setThreadPriority(10);
        while (!this.stopped) {
            AdvertisingIdInfo info = this.adIdSource.fetch();
            // A null fetch keeps the previous info and lastFetchTime, so that info still ages out
            // after one hour.
            if (info != null) {
                this.advertisingIdInfo = info;
                this.lastFetchTime = this.clock.currentTimeMillis();
                ContainerLog.info("Obtained fresh AdvertisingId info from GmsCore.");
            }
            synchronized (this) {
                // Runs even when the fetch failed, so callers in awaitInfo stop waiting and see
                // whatever is cached.
                notifyAll();
            }
            try {
                synchronized (this.pollerLock) {
                    // Also woken early by refreshIfStale's notify on the same lock.
                    this.pollerLock.wait(this.refreshIntervalMs);
                }
            } catch (InterruptedException e) {
                // The loop then rechecks stopped, which is how stop ends it.
                ContainerLog.info("sleep interrupted in AdvertiserDataPoller thread; continuing");
            }
        }
    }

    public ContainerInitializer(Context context) {
        this(context, null, DefaultClock.getInstance());
    }

    @Internal
    public ContainerInitializer(Context context, AdIdSource adIdSource, Clock clock) {
        this.clock = clock;
        // Keeps the application context rather than the caller's context; null is stored as null.
        this.context = context != null ? context.getApplicationContext() : context;
        this.lastWakeTime = this.clock.currentTimeMillis();
        this.pollerThread = new Thread(new DispatchRunnable(this));
        if (adIdSource != null) {
            this.adIdSource = adIdSource;
        }
    }

    public final String getAdvertisingId() {
        if (this.advertisingIdInfo != null) {
            refreshIfStale();
        } else {
            awaitInfo();
        }
        expireStaleInfo();
        if (this.advertisingIdInfo != null) {
            return this.advertisingIdInfo.getId();
        }
        return null;
    }

    @Internal
    public final void stop() {
        this.stopped = true;
        this.pollerThread.interrupt();
    }

    public final boolean isLimitAdTrackingEnabled() {
        if (this.advertisingIdInfo != null) {
            refreshIfStale();
        } else {
            awaitInfo();
        }
        expireStaleInfo();
        // With no info, tracking is reported as limited.
        if (this.advertisingIdInfo == null) {
            return true;
        }
        return this.advertisingIdInfo.isLimitAdTracking();
    }
}
