package app.internal.base;

/**
 * The image loader's callbacks, handed to a request when it shows its placeholder or nothing.
 */
public final class CommonCallbacks {
}
