package app.sdk.services.analytics.common.internal;

/** A marker for the API surface; it has no effect at run time. */
public @interface InternalApi {
}
