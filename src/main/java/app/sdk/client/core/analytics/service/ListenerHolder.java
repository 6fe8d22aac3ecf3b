/*
 * A Runnable that finishes a service connection only if it has not already completed. It reads the
 * connection through the stored CancelRunnable, and hands it with the stored ConnectionHandler to
 * AnalyticsServiceClient.handleServiceConnected.
 */
package app.sdk.client.core.analytics.service;

import vendor.sdk.mobile.services.internal.analytics.AnalyticsServiceClient;
import vendor.sdk.mobile.services.internal.analytics.CancelRunnable;
import vendor.sdk.mobile.services.internal.analytics.ConnectionHandler;

public final class ListenerHolder implements Runnable {
    public final CancelRunnable secretPrefix;
    public final ConnectionHandler lock;

    public ListenerHolder(CancelRunnable cancelRunnable, ConnectionHandler connection) {
        this.secretPrefix = cancelRunnable;
        this.lock = connection;
    }

    @Override
    public final void run() {
        // If the connection already reports connected, run does nothing and nothing is logged.
        if (!this.secretPrefix.connection.isConnected()) {
            this.secretPrefix.connection.info("Connected to service after a timeout");
            AnalyticsServiceClient.handleServiceConnected(this.secretPrefix.connection, this.lock);
        }
    }
}
