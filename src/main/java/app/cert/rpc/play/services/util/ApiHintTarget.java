package app.cert.rpc.play.services.util;

/** A marker for the API surface; it has no effect at run time. */
public @interface ApiHintTarget {
}
