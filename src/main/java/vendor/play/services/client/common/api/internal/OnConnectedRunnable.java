package vendor.play.services.client.common.api.internal;

/** {@link Runnable} that passes the manager's value to its listener's onConnected. */
public final class OnConnectedRunnable implements Runnable {
    public final ClientHelper lock;

    public OnConnectedRunnable(ClientHelper manager) {
        lock = manager;
    }

    @Override
    public final void run() {
        // The listener and value are read when this runs, not when it is constructed.
        ClientHelper.getListener(lock).onConnected(ClientHelper.certName(lock));
    }
}
