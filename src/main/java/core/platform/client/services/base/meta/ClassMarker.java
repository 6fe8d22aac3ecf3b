package core.platform.client.services.base.meta;

/** A marker for the API surface; it has no effect at run time. */
public @interface ClassMarker {
}
