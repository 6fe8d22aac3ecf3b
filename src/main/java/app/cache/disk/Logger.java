package app.cache.disk;

import android.util.Log;

import app.cache.CacheLog;

/**
 * Logs the cache's messages under their category.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(CacheLog category, int priority, String tag, String message) {
        Log.println(priority, tag, category + ": " + message);
    }
}
