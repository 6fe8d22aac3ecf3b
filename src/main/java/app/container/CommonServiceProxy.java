/*
 * Forwards label reads and writes to a ContainerLoader, and turns a label clear into a refresh
 * request.
 */
package app.container;

public final class CommonServiceProxy implements ManagedDirectory {
    public final ContainerLoader holder;

    public CommonServiceProxy(ContainerLoader containerHolderImpl) {
        this.holder = containerHolderImpl;
    }

    public CommonServiceProxy(ContainerLoader containerHolderImpl, ConstructorTag tag) {
        this(containerHolderImpl);
    }

    @Override
    public final void setLabel(String variable) {
        this.holder.setLabel(variable);
    }

    @Override
    public final void clearLabel() {
        // Clearing leaves the label untouched and asks for an immediate refresh instead; the
        // request is dropped when the rate limiter grants no permit.
        if (ContainerLoader.getRateLimiter(this.holder).tryAcquire()) {
            ContainerLoader.refreshLater(this.holder, 0L);
        }
    }

    @Override
    public final String getLabel() {
        return this.holder.getLabel();
    }
}
