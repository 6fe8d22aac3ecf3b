/*
 * Static guards that throw on a false condition or a null or empty value, and return the checked
 * value where one is passed, so a check can wrap an assignment.
 */
package app.core.util.async.common.internal;

/**
 * Argument and state checks, each throwing with the given message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        // Passes a null message, so the IllegalStateException carries none.
        checkState(expression, null);
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression, String format, Object... args) {
        if (!expression) {
            // Formatting runs only on failure; too few args for the format makes String.format
            // throw its own exception instead.
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static String checkNotEmpty(String string) {
        // The null test comes first so isEmpty is never called on null; a string of only spaces
        // still passes.
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
