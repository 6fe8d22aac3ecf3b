package app.sdk.client.core.analytics.service;

public final class ListenerHolder implements Runnable {
    public final CancelRunnable secretPrefix;
    public final ConnectionHandler lock;

    public ListenerHolder(CancelRunnable cancelRunnable, ConnectionHandler connection) {
        this.secretPrefix = cancelRunnable;
        this.lock = connection;
    }

    @Override
    public final void run() {
        if (!this.secretPrefix.connection.isConnected()) {
            this.secretPrefix.connection.log("Connected to service after a timeout");
            AnalyticsServiceClient.connect(this.secretPrefix.connection, this.lock);
        }
    }
}
