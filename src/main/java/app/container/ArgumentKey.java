package app.container;

/**
 * The argument keys of the container's functions; each stands for itself.
 */
public enum ArgumentKey {
    ARG0, ARG1, DEFAULT_VALUE, FUNCTION, GROUP, IGNORE_CASE, INSTANCE_NAME, NAME, VALUE
}
