package app.cache.disk;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams whose close may fail without it mattering.
 */
public final class IoUtils {
    private IoUtils() {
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
