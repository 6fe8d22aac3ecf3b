/*
 * Runnable that, when run, calls onCanceled on the holder's listener while holding the holder's
 * lock, and does nothing if no listener is set.
 */
package app.core.util.async.tasks;

public final class CancelNotifier implements Runnable {

    public final OnCanceledListenerHolder listenerWrapper;

    public CancelNotifier(OnCanceledListenerHolder listenerWrapper) {
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final void run() {
        // The null check and the call both run while this lock is held.
        synchronized (OnCanceledListenerHolder.getLock(listenerWrapper)) {
            if (OnCanceledListenerHolder.getListener(listenerWrapper) != null) {
                OnCanceledListenerHolder.getListener(listenerWrapper).onCanceled();
            }
        }
    }
}
