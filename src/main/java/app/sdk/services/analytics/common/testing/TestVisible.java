package app.sdk.services.analytics.common.testing;

/** A marker for the API surface; it has no effect at run time. */
public @interface TestVisible {
}
