package vendor.play.services.client.common.api.internal;

/** {@link Runnable} that passes the manager's value to its listener's onConnected. */
public final class OnConnectedRunnable implements Runnable {
    public final ClientHelper helper;

    public OnConnectedRunnable(ClientHelper manager) {
        helper = manager;
    }

    @Override
    public final void run() {
        // The listener and value are read when this runs, not when it is constructed.
        ClientHelper.getListener(helper).onConnected(ClientHelper.certName(helper));
    }
}
