package app.core.util.async.tasks;

public final class CancelNotifier implements Runnable {

    public final CancellableListenerWrapper listenerWrapper;

    public CancelNotifier(CancellableListenerWrapper listenerWrapper) {
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final void run() {
        // Lock held across check and call, so the listener found non-null is the one cancelled.
        synchronized (CancellableListenerWrapper.getLock(listenerWrapper)) {
            if (CancellableListenerWrapper.getListener(listenerWrapper) != null) {
                CancellableListenerWrapper.getListener(listenerWrapper).run();
            }
        }
    }
}
