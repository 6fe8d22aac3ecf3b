package app.container;

/** The default builder of a limiter. */
public final class DefaultBuilder implements Builder {
}
