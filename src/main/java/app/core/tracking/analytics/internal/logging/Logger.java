package app.core.tracking.analytics.internal.logging;

import android.util.Log;

/**
 * The analytics library's static logger.
 */
public final class Logger {
    private static final String TAG = "Analytics";

    private Logger() {
    }

    public static void warn(String msg, Object arg) {
        Log.w(TAG, msg + ": " + arg);
    }
}
