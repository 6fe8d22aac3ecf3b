package app.core.util.async.tasks;

public final class CancelDispatchRunnable implements Runnable {
    public final CancelHolder holder;
    public final Task lock;

    public CancelDispatchRunnable(CancelHolder holder, Task lock) {
        this.holder = holder;
        this.lock = lock;
    }

    @Override
	public final void run() {
        synchronized (CancelHolder.getLock(holder)) {
            if (CancelHolder.getListener(holder) != null) {
                // Under the holder's lock, a cleared listener is skipped and lock's result is read
                // only when one remains.
                CancelHolder.getListener(holder).setResult(lock.getResult());
            }
        }
    }
}
