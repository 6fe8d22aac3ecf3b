package app.core.services.sdk.internal.resource;

/** A loaded resource (null while none is loaded) and the tag of the load that fetched it. */
public final class RefreshCallback {
    public String tag = "";
    public ContainerDescriptor value;
}
