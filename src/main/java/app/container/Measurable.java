package app.container;

/**
 * A cached value that knows its size.
 */
public interface Measurable {
    int measure();
}
