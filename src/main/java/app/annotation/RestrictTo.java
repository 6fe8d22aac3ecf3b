package app.annotation;

/** A marker for the API surface; it has no effect at run time. */
public @interface RestrictTo {
    Scope[] value();

    /** The callers an API is meant for. */
    enum Scope {
        LIBRARY_GROUP_PREFIX
    }
}
