/*
 * Keeps a client-side link to a remote analytics service in the service field and routes hit
 * sending and clearing through it. connect binds through the connection object when no handler is
 * held, and onServiceConnected can also install a handler; either path restarts the hit queue and
 * reschedules the inactivity timer. Each successful sendHit or clearHits reschedules that timer
 * again. checkInactivity, when connected, and disconnect release the binding and tell the service
 * state the client disconnected. connect, sendHit, clearHits, disconnect and isConnected each
 * first check that they are off the main thread and that the client is initialized.
 */
package vendor.sdk.mobile.services.internal.analytics;

import android.content.ComponentName;
import android.os.RemoteException;

import analytics.service.AdIdInfoImpl;
import analytics.service.AlarmScheduler;
import app.sdk.mobile.platform.analytics.service.ConfigFlags;
import app.sdk.services.core.analytics.service.AnalyticsContext;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.Collections;
import java.util.List;

@vendor.sdk.mobile.services.common.annotation.Component
public final class AnalyticsServiceClient extends AdIdInfoImpl {
    public final HitQueue hitQueue;
    /**
     * Null while disconnected; connect or onServiceConnected set it, and onServiceDisconnected or
     * disconnect clear it.
     */
    public ConnectionHandler service;
    public final CancelRunnable connection;
    public final AlarmScheduler inactivityTimer;

    /**
     * The hit queue receives the context's clock, and both the connection and the inactivity timer
     * receive this client.
     */
    public AnalyticsServiceClient(AnalyticsContext completionRunnable) {
        super(completionRunnable);
        this.hitQueue = new HitQueue(completionRunnable.getClock());
        this.connection = new CancelRunnable(this);
        this.inactivityTimer = new InactivityTimer(this, completionRunnable);
    }

    // Entry points used by the service connection and the inactivity timer.
    public static void handleServiceConnected(AnalyticsServiceClient client, ConnectionHandler connectionHandler) {
        client.onServiceConnected(connectionHandler);
    }

    public static CancelRunnable getConnection(AnalyticsServiceClient client) {
        return client.connection;
    }

    public static void handleInactivity(AnalyticsServiceClient client) {
        client.checkInactivity();
    }

    public static void handleServiceDisconnected(AnalyticsServiceClient client, ComponentName componentName) {
        client.onServiceDisconnected(componentName);
    }

    private final void checkInactivity() {
        Preconditions.checkNotMainThread();
        // Only acts while a handler is held, so a timer run after a disconnect does nothing more.
        if (isConnected()) {
            error("Inactivity, disconnecting from device AnalyticsService");
            disconnect();
        }
    }

    private final void onServiceConnected(ConnectionHandler connectionHandler) {
        Preconditions.checkNotMainThread();
        // A non-null service is the only connected flag that the other methods read.
        this.service = connectionHandler;
        scheduleAlarm();
        getServiceState().onClientConnected();
    }

    private final void onServiceDisconnected(ComponentName componentName) {
        Preconditions.checkNotMainThread();
        // The null check ensures that a repeated notification, or one arriving after disconnect
        // already cleared the handler, logs and notifies the service state only once.
        if (this.service != null) {
            this.service = null;
            info("Disconnected from device AnalyticsService", componentName);
            getServiceState().onClientDisconnected();
        }
    }

    /**
     * Runs after every connect and every successful remote call, so the timer is rescheduled with
     * the configured idle timeout each time.
     */
    private final void scheduleAlarm() {
        this.hitQueue.start();
        this.inactivityTimer.schedule(ConfigFlags.serviceIdleTimeout.get().longValue());
    }

    @Override
    public final void prepare() {
    }

    public final boolean connect() {
        Preconditions.checkNotMainThread();
        assertInitialized();
        // If a handler is already held, this returns true without binding again; a failed bind
        // leaves service null and returns false.
        if (this.service == null) {
            ConnectionHandler handler = this.connection.connectToService();
            if (handler == null) {
                return false;
            }
            this.service = handler;
            scheduleAlarm();
        }
        return true;
    }

    public final boolean sendHit(HitPayload hitPayload) {
        java.util.Objects.requireNonNull(hitPayload);
        Preconditions.checkNotMainThread();
        assertInitialized();
        // The field is read once into a local so that a concurrent clear cannot null it between
        // the check and the call.
        ConnectionHandler handler = this.service;
        if (handler != null) {
            String hitPath = hitPayload.usesAlternatePath() ? HitTypes.getAlternatePath() : HitTypes.getDefaultPath();
            List<HitCommand> emptyList = Collections.emptyList();
            try {
                handler.sendHits(hitPayload.getParameters(), hitPayload.getHitTime(), hitPath, emptyList);
                scheduleAlarm();
                return true;
            } catch (RemoteException e) {
                error("Failed to send hits to AnalyticsService");
                return false;
            }
        }
        // Without a handler nothing is sent and no reconnect is attempted.
        return false;
    }

    public final boolean clearHits() {
        Preconditions.checkNotMainThread();
        assertInitialized();
        ConnectionHandler handler = this.service;
        if (handler != null) {
            try {
                handler.clearHits();
                scheduleAlarm();
                return true;
            } catch (RemoteException e) {
                error("Failed to clear hits from AnalyticsService");
                return false;
            }
        }
        return false;
    }

    public final void disconnect() {
        Preconditions.checkNotMainThread();
        assertInitialized();
        // Unbinding exceptions are dropped so that the handler is still cleared and the state is
        // still notified even when unbinding throws.
        try {
            ConnectionTracker.getInstance().unbindService(getContext(), this.connection);
        } catch (IllegalStateException | IllegalArgumentException e) {
        }
        if (this.service != null) {
            this.service = null;
            getServiceState().onClientDisconnected();
        }
    }

    public final boolean isConnected() {
        Preconditions.checkNotMainThread();
        assertInitialized();
        return this.service != null;
    }
}
