package app.client;

import android.content.Context;

import app.sdk.services.analytics.analytics.AnalyticsLogger;

/**
 * Stand-in for the analytics library's entry point, which is not served: one factory per
 * application context; it creates one client per tracking id and reports each to its logger.
 */
public final class ClientFactory {
    public static ClientFactory instance;
    public final Context context;
    public AnalyticsLogger logger;

    public ClientFactory(Context context) {
        this.context = context;
    }

    public static synchronized ClientFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ClientFactory(context.getApplicationContext());
        }
        return instance;
    }

    public void setLogger(AnalyticsLogger logger) {
        this.logger = logger;
    }

    public ServiceClient create(String trackingId) {
        if (logger != null) {
            logger.verbose("Created client for " + trackingId);
        }
        return new ServiceClient(this, trackingId);
    }
}
