package app.container;

/** A host with no tags and an empty name. */
public final class EmptyProviderHost implements ProviderHost {
    @Override
    public TagRegistry tags() {
        return new TagRegistry();
    }

    @Override
    public HostName name() {
        return new HostName("");
    }
}
