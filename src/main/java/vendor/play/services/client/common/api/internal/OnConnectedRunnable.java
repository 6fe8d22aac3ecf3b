package vendor.play.services.client.common.api.internal;

/** {@link Runnable} that passes the manager's value to its listener's onConnected. */
public final class OnConnectedRunnable implements Runnable {
    public final ClientManager lock;

    public OnConnectedRunnable(ClientManager manager) {
        lock = manager;
    }

    @Override
    public final void run() {
        // The listener and value are read when this runs, not when it is constructed.
        ClientManager.getListener(lock).onConnected(ClientManager.certName(lock));
    }
}
