/*
 * Runnable that, when run, clears the label on the directory obtained from the given locator.
 */
package app.container;

public final class LabelClearTask implements Runnable {
    public final ServiceLocator locator;

    public LabelClearTask(ServiceLocator locator) {
        this.locator = locator;
    }

    @Override
    public final void run() {
        ServiceLocator.getDirectory(this.locator).clearLabel();
    }
}
