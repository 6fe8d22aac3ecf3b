/*
 * Binds to a remote analytics service and returns its interface to the thread that asked, or
 * passes a late binding to the client's worker. connectToService and onServiceConnected share
 * handler and waiting under this object's monitor. wait() releases that monitor so the callback
 * can set handler and call notifyAll.
 */
package vendor.sdk.mobile.services.internal.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.stats.ConnectionTracker;

import app.sdk.client.core.analytics.service.ListenerHolder;

/**
 * The client's connection to the analytics service. connectToService binds and waits, on the
 * worker, for the service; a service that comes later is still handed to the client.
 */
public final class CancelRunnable implements ServiceConnection {
    public static final String ACTION = "com.google.android.gms.analytics.service.START";
    public static final String PACKAGE = "com.google.android.gms";
    public static final long CONNECT_TIMEOUT_MILLIS = 5000L;

    public final AnalyticsServiceClient connection;
    private ConnectionHandler handler;
    private boolean waiting;

    public CancelRunnable(AnalyticsServiceClient client) {
        this.connection = client;
    }

    public synchronized ConnectionHandler connectToService() {
        // The call blocks for up to CONNECT_TIMEOUT_MILLIS, so it must run off the main thread.
        Preconditions.checkNotMainThread();
        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        handler = null;
        waiting = true;
        // If binding fails, waiting is cleared and null is returned without reporting an error.
        if (!ConnectionTracker.getInstance().bindService(connection.getContext(), intent, this, Context.BIND_AUTO_CREATE)) {
            waiting = false;
            return null;
        }
        long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MILLIS;
        // left is recomputed from a fixed deadline, so early wakeups never extend the total wait:
        // woken at 1200 ms, left becomes 3800.
        for (long left = CONNECT_TIMEOUT_MILLIS; handler == null && left > 0; left = deadline - System.currentTimeMillis()) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and a null handler is then reported as a
                // failure.
                break;
            }
        }
        // Clearing waiting sends any later binding down the worker path instead.
        waiting = false;
        if (handler == null) {
            connection.error("Failed to connect to service");
        }
        return handler;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        ConnectionHandler service = ConnectionHandler.Stub.asInterface(binder);
        if (waiting) {
            handler = service;
            notifyAll();
        } else if (service != null) {
            connection.getWorker().execute(new ListenerHolder(this, service));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connection.getWorker().execute(() -> AnalyticsServiceClient.handleServiceDisconnected(connection, name));
    }
}
