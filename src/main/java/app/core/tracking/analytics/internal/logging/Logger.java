package app.core.tracking.analytics.internal.logging;

import android.util.Log;

import app.sdk.services.core.analytics.service.AnalyticsLog;

/**
 * The analytics library's static logger, under the analytics log tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void warn(String msg, Object arg) {
        Log.w(AnalyticsLog.TAG.get(), msg + ": " + arg);
    }
}
