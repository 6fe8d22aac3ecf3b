package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream whose close may fail, ignoring the failure.
 */
public final class CompletionRunnable {

    private CompletionRunnable() {
    }

    public static void completionSource(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
