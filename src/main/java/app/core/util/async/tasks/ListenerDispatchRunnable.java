package app.core.util.async.tasks;

public final class ListenerDispatchRunnable implements Runnable {
    public final ListenerHolder holder;
    public final Task lock;

    public ListenerDispatchRunnable(ListenerHolder holder, Task lock) {
        this.holder = holder;
        this.lock = lock;
    }

    @Override
	public final void run() {
        // Check and call share the holder's lock, so a listener cleared beforehand is never
        // invoked.
        synchronized (ListenerHolder.getLock(holder)) {
            if (ListenerHolder.getListener(holder) != null) {
                ListenerHolder.getListener(holder).onComplete(lock);
            }
        }
    }
}
