package analytics.annotations.tasks;

/** A marker for the API surface; it has no effect at run time. */
public @interface TaskMarker {
}
