package app.cert.rpc.services.common.internal;

/** A marker for the API surface; it has no effect at run time. */
public @interface NonNull {
}
