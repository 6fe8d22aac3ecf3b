package app.lib.services.sdk.common.platform;

/** A marker for the API surface; it has no effect at run time. */
public @interface ApiHintTarget {
}
