package app.core.tracking.analytics.annotation.common;

/** A marker for the API surface; it has no effect at run time. */
public @interface Internal {
}
