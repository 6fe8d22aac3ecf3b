package app.core.services.sdk.internal.resource;

/** A resource to store or that was stored, with the time it was fetched. */
public final class RefreshRequest {
    public long tokenPrefix;
    public RequestOptions requestOptions;
    public RefreshCallback refreshCallback;
}
