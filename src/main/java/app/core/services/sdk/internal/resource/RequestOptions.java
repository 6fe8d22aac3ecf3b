package app.core.services.sdk.internal.resource;

/** Options of a store request; none are set. */
public final class RequestOptions {
}
