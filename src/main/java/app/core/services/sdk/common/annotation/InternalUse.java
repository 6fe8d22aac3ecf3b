package app.core.services.sdk.common.annotation;

/** A marker for the API surface; it has no effect at run time. */
public @interface InternalUse {
}
