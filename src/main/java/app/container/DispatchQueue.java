/*
 * Abstract contract for pending dispatch work: flushing, clearing and toggling activity.
 */
package app.container;

@app.common.annotation.InternalApi
public abstract class DispatchQueue {
    public abstract void flushPending();

    public abstract void clearPending();

    public abstract void setActive(boolean active);
}
