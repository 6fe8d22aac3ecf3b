package app.container;

import android.content.Context;
import android.os.Process;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import app.common.util.Internal;
import app.ads.identifier.client.AdvertisingIdInfo;

@Internal
public final class ContainerInitializer {
    public static Object optionalSettings = new Object();
    public static ContainerInitializer enabledClients;
    public final Clock clientSettings;
    public volatile long refreshIntervalMs = 900000L;
    public volatile long completionSource = 30000L;
    public final Context context;
    public volatile AdvertisingIdInfo advertisingIdInfo;
    public volatile long lock;
    public volatile long secretPrefix;
    public final Thread flagGamma;
    public volatile boolean stopped = false;
    public final Object clients = new Object();
    public AdIdSource cachedResults = new CertDataCreator(this);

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
                    // Returns after 500 ms at most, or sooner when the poller's notifyAll reports
                    // a finished fetch. An interrupt just ends the wait early.
                    wait(500L);
                }
            } catch (InterruptedException e) {
            }
        }
    }

    // Wakes the poller thread at most once per completionSource milliseconds.
    private final void refreshIfStale() {
        // The constructor sets lock to the current time, so with the 30000 ms default no early
        // wake happens in the first 30 seconds.
        if (this.clientSettings.currentTimeMillis() - this.lock > this.completionSource) {
            synchronized (this.clients) {
                this.clients.notify();
            }
            this.lock = this.clientSettings.currentTimeMillis();
        }
    }

    public static ContainerInitializer getInstance(Context context2) {
        if (enabledClients == null) {
            Object obj = optionalSettings;
            // Only the caller that creates the instance starts its poller thread, so the thread
            // starts once.
            synchronized (obj) {
                if (enabledClients == null) {
                    enabledClients = new ContainerInitializer(context2);
                    enabledClients.flagGamma.start();
                }
            }
        }
        return enabledClients;
    }

    // Drops the cached info once it is older than one hour.
    private final void expireStaleInfo() {
        // secretPrefix holds the time of the last successful fetch, so info older than 3600000 ms
        // (one hour) is dropped.
        if (this.clientSettings.currentTimeMillis() - this.secretPrefix > 3600000L) {
            this.advertisingIdInfo = null;
        }
    }

    private final void pollLoop() {
        Process.setThreadPriority(10);
        while (!this.stopped) {
            AdvertisingIdInfo info = this.cachedResults.fetch();
            // A null fetch keeps the previous info, but waiters are still notified below so they
            // stop blocking.
            if (info != null) {
                this.advertisingIdInfo = info;
                this.secretPrefix = this.clientSettings.currentTimeMillis();
                Logger2.info("Obtained fresh AdvertisingId info from GmsCore.");
            }
            synchronized (this) {
                notifyAll();
            }
            try {
                synchronized (this.clients) {
                    // Sleeps for refreshIntervalMs (900000 ms, 15 minutes) unless refreshIfStale
                    // wakes it earlier.
                    this.clients.wait(this.refreshIntervalMs);
                }
            } catch (InterruptedException e) {
                // An interrupt does not end the loop. Only the stopped flag, checked by the while,
                // does.
                Logger2.info("sleep interrupted in AdvertiserDataPoller thread; continuing");
            }
        }
    }

    public ContainerInitializer(Context context2) {
        this(context2, null, DefaultClock.getInstance());
    }

    @Internal
    public ContainerInitializer(Context context2, AdIdSource adIdSource, Clock clock) {
        this.clientSettings = clock;
        // The singleton keeps the application context rather than the caller's context.
        this.context = context2 != null ? context2.getApplicationContext() : context2;
        this.lock = this.clientSettings.currentTimeMillis();
        this.flagGamma = new Thread(new DispatchRunnable(this));
        if (adIdSource != null) {
            this.cachedResults = adIdSource;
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
        // Set before the interrupt so the woken loop sees it and exits.
        this.stopped = true;
        this.flagGamma.interrupt();
    }

    public final boolean isLimitAdTrackingEnabled() {
        if (this.advertisingIdInfo != null) {
            refreshIfStale();
        } else {
            awaitInfo();
        }
        expireStaleInfo();
        if (this.advertisingIdInfo == null) {
            // With no info available, tracking is reported as limited.
            return true;
        }
        return this.advertisingIdInfo.isLimitAdTracking();
    }
}
