package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream whose close may fail, ignoring the failure.
 */
public final class Closeables {

    private Closeables() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
