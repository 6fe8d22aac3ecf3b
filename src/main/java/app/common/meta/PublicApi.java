package app.common.meta;

/** A marker for the API surface; it has no effect at run time. */
public @interface PublicApi {
}
