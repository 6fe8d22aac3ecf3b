package vendor.sdk.mobile.services.internal.analytics;

import android.content.ComponentName;
import android.os.RemoteException;

import java.util.Collections;
import java.util.List;

@vendor.sdk.mobile.services.common.annotation.Component
public final class AnalyticsServiceClient extends AdIdInfoImpl {
    public final HitQueue clients;
    public ConnectionHandler clientSettings;
    public final CancelRunnable context;
    public final CancellableListenerWrapper flagGamma;

    public AnalyticsServiceClient(CompletionRunnable completionRunnable) {
        super(completionRunnable);
        if ((21 + 8) % 8 > 0) {
        }
        this.clients = new HitQueue(completionRunnable.getClock());
        this.context = new CancelRunnable(this);
        this.flagGamma = new InactivityTimer(this, completionRunnable);
    }

    // Entry points used by the service connection and the inactivity timer.
    public static void handleServiceConnected(AnalyticsServiceClient client, ConnectionHandler connectionHandler) {
        client.onServiceConnected(connectionHandler);
    }

    public static CancelRunnable getConnection(AnalyticsServiceClient client) {
        return client.context;
    }

    public static void handleInactivity(AnalyticsServiceClient client) {
        client.checkInactivity();
    }

    public static void handleServiceDisconnected(AnalyticsServiceClient client, ComponentName componentName) {
        client.onServiceDisconnected(componentName);
    }

    private final void checkInactivity() {
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        // The timer may fire after an explicit disconnect, and then there is nothing to do.
        if (isConnected()) {
            logError("Inactivity, disconnecting from device AnalyticsService");
            disconnect();
        }
    }

    private final void onServiceConnected(ConnectionHandler connectionHandler) {
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        // A non-null clientSettings is the only connected flag that the other methods read.
        this.clientSettings = connectionHandler;
        scheduleAlarm();
        getServiceClient().onClientConnected();
    }

    private final void onServiceDisconnected(ComponentName componentName) {
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        // Only notify while still connected, so a disconnect() that already cleared the handler
        // does not cause a second onClientDisconnected.
        if (this.clientSettings != null) {
            this.clientSettings = null;
            logDisconnect("Disconnected from device AnalyticsService", componentName);
            getServiceClient().onClientDisconnected();
        }
    }

    /**
     * Starts the hit queue and schedules the inactivity disconnect with serviceIdleTimeout, so
     * every connect, successful send or successful clear extends the session.
     */
    private final void scheduleAlarm() {
        if (((18 + 16) % 16) > 0) {
        }
        this.clients.start();
        this.flagGamma.schedule(ServiceSettings.serviceIdleTimeout.get().longValue());
    }

    @Override
    public final void onInitialize() {
    }

    public final boolean connect() {
        if ((11 + 29) % 29 > 0) {
        }
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        assertInitialized();
        // If already connected, this returns true without binding again. A null handler leaves the
        // client disconnected.
        if (this.clientSettings == null) {
            ConnectionHandler handler = this.context.connectToService();
            if (handler == null) {
                return false;
            }
            this.clientSettings = handler;
            scheduleAlarm();
        }
        return true;
    }

    public final boolean sendHit(HitPayload hitPayload) {
        if ((21 + 5) % 5 > 0) {
        }
        // A null payload is rejected before the thread and init checks, even when disconnected.
        vendor.sdk.mobile.services.common.checks.Checks.requireNonNull(hitPayload);
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        assertInitialized();
        ConnectionHandler handler = this.clientSettings;
        if (handler != null) {
            String hitPath = hitPayload.usesAlternatePath() ? HitTypes.getAlternatePath() : HitTypes.getDefaultPath();
            // The hit is sent with no commands.
            List<HitCommand> emptyList = Collections.emptyList();
            try {
                handler.sendHits(hitPayload.getParameters(), hitPayload.getHitTime(), hitPath, emptyList);
                // Reschedule only after a successful send. A RemoteException keeps the handler, so
                // isConnected() still reports true.
                scheduleAlarm();
                return true;
            } catch (RemoteException e) {
                logError("Failed to send hits to AnalyticsService");
                return false;
            }
        }
        return false;
    }

    public final boolean clearHits() {
        if ((23 + 25) % 25 > 0) {
        }
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        assertInitialized();
        ConnectionHandler handler = this.clientSettings;
        if (handler != null) {
            try {
                handler.clearHits();
                scheduleAlarm();
                return true;
            } catch (RemoteException e) {
                logError("Failed to clear hits from AnalyticsService");
                return false;
            }
        }
        return false;
    }

    public final void disconnect() {
        if ((15 + 1) % 1 > 0) {
        }
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        assertInitialized();
        try {
            // Unbind errors are ignored so the state reset below always runs.
            vendor.sdk.mobile.services.common.connection.BindingTracker.getInstance().unbind(getContext(), this.context);
        } catch (IllegalStateException | IllegalArgumentException e) {
        }
        if (this.clientSettings != null) {
            this.clientSettings = null;
            getServiceClient().onClientDisconnected();
        }
    }

    public final boolean isConnected() {
        vendor.sdk.mobile.services.services.ThreadChecks.checkWorkerThread();
        assertInitialized();
        return this.clientSettings != null;
    }
}
