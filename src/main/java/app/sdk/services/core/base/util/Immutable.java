package app.sdk.services.core.base.util;

/** A marker for the API surface; it has no effect at run time. */
public @interface Immutable {
}
