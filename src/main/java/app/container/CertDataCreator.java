/*
 * Fetches the advertising id and its limit-ad-tracking flag by binding to a service, waiting for
 * it, reading both values from it, and unbinding. The unbind is in a finally block, so every path
 * that bound also unbinds. Failure to bind, a timeout, an interrupt or a remote error each log a
 * warning and return null, so callers must handle null.
 */
package app.container;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.BlockingServiceConnection;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ads.identifier.client.AdvertisingIdInfo;
import app.support.internal.ads.identifier.internal.AdvertisingIdInterface;
import app.support.internal.ads.identifier.internal.AdvertisingIdStub;

/**
 * The poller's advertising-id source: binds to the services' advertising-id service, asks it
 * through the ad-id proxy, and unbinds. It blocks, so it runs on the poller's thread.
 */
public final class CertDataCreator implements AdIdSource {
    public static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    public static final String PACKAGE = "com.google.android.gms";

    private final ContainerInitializer poller;

    public CertDataCreator(ContainerInitializer poller) {
        this.poller = poller;
    }

    @Override
    public AdvertisingIdInfo fetch() {
        // The bind and unbind both use the context held by the poller.
        Context context = ContainerInitializer.contextOf(poller);
        BlockingServiceConnection connection = new BlockingServiceConnection();
        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        // BIND_AUTO_CREATE starts the service if needed. A false return means nothing was bound,
        // so there is nothing to unbind and null returns early.
        if (!ConnectionTracker.getInstance().bindService(context, intent, connection, Context.BIND_AUTO_CREATE)) {
            ContainerLog.warn("Could not bind to the advertising-id service.");
            return null;
        }
        try {
            // This blocks the calling thread for up to 10 seconds waiting for the connection and
            // throws TimeoutException if it doesn't arrive.
            AdvertisingIdInterface service = AdvertisingIdStub.asInterface(connection.getServiceWithTimeout(10, TimeUnit.SECONDS));
            return new AdvertisingIdInfo(service.getId(), service.isLimitAdTrackingEnabled());
        } catch (InterruptedException | TimeoutException | RemoteException e) {
            ContainerLog.warn("Could not get the advertising id.", e);
            return null;
        } finally {
            ConnectionTracker.getInstance().unbindService(context, connection);
        }
    }
}
