package app.container;

public final class LabelClearTask implements Runnable {
    public final ServiceLocator lock;

    public LabelClearTask(ServiceLocator lock) {
        this.lock = lock;
    }

    @Override
    public final void run() {
        // Looks up the directory on every run, then clears its label.
        ServiceLocator.getDirectory(this.lock).clearLabel();
    }
}
