/*
 * A queue whose flush runs a LabelClearTask synchronously on the caller's thread, and only while
 * it is active and holds a directory.
 */
package app.container;

/** The dispatch queue: while active, a flush refreshes the directory handed to it. */
public final class ServiceLocator extends DispatchQueue {
    public volatile ManagedDirectory directory;
    public volatile boolean active = true;

    public static DispatchQueue createBuilder() {
        return new ServiceLocator();
    }

    public static ManagedDirectory getDirectory(ServiceLocator locator) {
        return locator.directory;
    }

    @Override
    public void flushPending() {
        if (active && directory != null) {
            new LabelClearTask(this).run();
        }
    }

    @Override
    public void clearPending() {
        // Dropping the directory makes later flushes do nothing until a directory is assigned
        // again, whereas setActive(false) pauses flushes and keeps it.
        directory = null;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }
}
