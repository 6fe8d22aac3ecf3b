package app.core.services.sdk.common.util;

/** A marker for the API surface; it has no effect at run time. */
public @interface ExposedForTesting {
}
