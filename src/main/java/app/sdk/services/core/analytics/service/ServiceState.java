package app.sdk.services.core.analytics.service;

/**
 * The state of the analytics service: whether its client is connected. An analytics component.
 */
public final class ServiceState extends AnalyticsComponent {
    public volatile boolean clientConnected;

    public ServiceState(AnalyticsContext context) {
        super(context);
    }

    public void onClientConnected() {
        clientConnected = true;
    }

    public void onClientDisconnected() {
        clientConnected = false;
    }
}
