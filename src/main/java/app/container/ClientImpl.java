package app.container;

/** A strict load delivers only a resource that is still fresh; a relaxed one any loaded resource. */
public final class ClientImpl implements ResultPolicy {
    public final ContainerLoader loader;
    public final boolean strict;

    public ClientImpl(ContainerLoader loader, boolean strict) {
        this.loader = loader;
        this.strict = strict;
    }

    @Override
    public boolean shouldDeliver(LoadTask task) {
        return !strict || task.time + ContainerLoader.getCompletionRunnable(loader).timeExpired()
                >= ContainerLoader.getTimeSource(loader).now();
    }
}
