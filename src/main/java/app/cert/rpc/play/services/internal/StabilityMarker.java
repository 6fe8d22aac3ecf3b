package app.cert.rpc.play.services.internal;

/** A marker for the API surface; it has no effect at run time. */
public @interface StabilityMarker {
}
