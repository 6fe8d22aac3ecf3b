package app.cert.rpc.hints;

/** A marker for the API surface; it has no effect at run time. */
public @interface ApiHintTarget {
}
