package app.cert.rpc.core.support.annotation;

/** A marker for the API surface; it has no effect at run time. */
public @interface ApiMarker {
}
