/*
 * Wraps one AnalyticsContext and offers leveled logging helpers plus plain getters that return the
 * context's parts. Every error, warn, info, debug and verbose overload goes through one private
 * log method. That method writes a formatted line to Android Logcat under the AnalyticsLog tag
 * when that level is enabled. For warnings and errors, it also passes the raw message and
 * arguments to the context's ServiceLogger. Formatting is done by the static buildMessage and
 * stringify, which callers can use without an instance.
 */
package app.sdk.services.core.analytics.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import analytics.service.CancelDispatchRunnable;
import analytics.service.ConnectionFactory;
import analytics.service.ErrorConfig;
import app.sdk.mobile.platform.analytics.service.HitTypes;
import app.sdk.services.core.base.support.AdvertisingIdStub;
import app.sdk.services.core.common.ReportBuilder;

/**
 * Exposes logging helpers and getters that all go through the AnalyticsContext passed to the
 * constructor.
 */
public class AnalyticsComponent {

    /**
     * Set once in the constructor and checked non-null there, so every getter below can
     * dereference it without a null test.
     */
    public final AnalyticsContext analyticsContext;

    /**
     * Throws NullPointerException on a null context, so a component cannot exist without one.
     */
    public AnalyticsComponent(AnalyticsContext analyticsContext) {
        java.util.Objects.requireNonNull(analyticsContext);
        this.analyticsContext = analyticsContext;
    }

    /**
     * Checks the AnalyticsLog tag at VERBOSE, the lowest level, so callers can skip building
     * costly arguments when nothing would be printed.
     */
    public static boolean isLoggable(){
        return Log.isLoggable(AnalyticsLog.TAG.get(), Log.VERBOSE);
    }

    /**
     * Logcat output and service-logger forwarding are decided separately. The Logcat line depends
     * only on Log.isLoggable for this priority, while forwarding needs a logger from the context
     * and a priority of WARN or higher. For example, a debug call with a logger present may still
     * print to Logcat but is not forwarded.
     */
    private void log(int priority, String msg, Object arg1, Object arg2, Object arg3) {
        ServiceLogger logger = analyticsContext != null ? analyticsContext.getLogger() : null;

        String tag = AnalyticsLog.TAG.get();
        if (logger == null) {
            if (Log.isLoggable(tag, priority)) {
                // The message is built only after the level check passes, so disabled levels cost
                // no string building.
                String formattedLog = buildMessage(msg, arg1, arg2, arg3);
                Log.println(priority, tag, formattedLog);
            }
            return;
        } else {
            if (Log.isLoggable(tag, priority)) {
                String formattedLog = buildMessage(msg, arg1, arg2, arg3);
                Log.println(priority, tag, formattedLog);
            }

            // Only warnings and above are forwarded to the service logger.
            if (priority >= Log.WARN) {
                // The logger receives the unformatted message and arguments, not the Logcat
                // string, so it does its own formatting.
                logger.log(priority, msg, arg1, arg2, arg3);
            }
            return;
        }
    }

    /**
     * Joins the message and up to three arguments, skipping any that are null or stringify to
     * empty; the message is followed by ": " and arguments are separated by ", ". Example: msg
     * "Upload failed", arg1 404, arg2 null, arg3 "retry" gives "Upload failed: 404, retry". With
     * an empty msg the same arguments give "404, retry", and with all inputs empty the result is
     * "".
     */
    public static String buildMessage(String msg, Object arg1, Object arg2, Object arg3) {
        if (msg == null) {
            msg = "";
        }

        String str1 = stringify(arg1);
        String str2 = stringify(arg2);
        String str3 = stringify(arg3);

        StringBuilder sbLog = new StringBuilder();

        String separator = "";
        if (!TextUtils.isEmpty(msg)) {
            sbLog.append(msg);
            // The separator changes only once something has been written, so the first item never
            // gets a leading separator.
            separator = ": ";
        }

        if (!TextUtils.isEmpty(str1)) {
            sbLog.append(separator);
            sbLog.append(str1);
            separator = ", ";
        }

        if (!TextUtils.isEmpty(str2)) {
            sbLog.append(separator);
            sbLog.append(str2);
            separator = ", ";
        }

        if (!TextUtils.isEmpty(str3)) {
            sbLog.append(separator);
            sbLog.append(str3);
        }

        return sbLog.toString();
    }

    /**
     * Null maps to the empty string, which buildMessage treats as an absent argument.
     */
    public static String stringify(Object o) {
        if (o == null) {
            return "";
        } else if (o instanceof String) {
            return (String) o;
        } else if (o instanceof Boolean) {
            return o == Boolean.TRUE ? "true" : "false";
        } else if (o instanceof Throwable) {
            return ((Throwable) o).toString();
        } else {
            return o.toString();
        }
    }

    public final void error(String msg) {
        log(Log.ERROR, msg, null, null, null);
    }

    public final void error(String msg, Object arg1) {
        log(Log.ERROR, msg, arg1, null, null);
    }

    public final void error(String msg, Object arg1, Object arg2) {
        log(Log.ERROR, msg, arg1, arg2, null);
    }

    public final void warn(String msg) {
        log(Log.WARN, msg, null, null, null);
    }

    public final void warn(String msg, Object arg1) {
        log(Log.WARN, msg, arg1, null, null);
    }

    public final void warn(String msg, Object arg1, Object arg2) {
        log(Log.WARN, msg, arg1, arg2, null);
    }

    public final void warn(String msg, Object arg1, Object arg2, Object arg3) {
        log(Log.WARN, msg, arg1, arg2, arg3);
    }

    public final void info(String msg) {
        log(Log.INFO, msg, null, null, null);
    }

    public final void info(String msg, Object arg1) {
        log(Log.INFO, msg, arg1, null, null);
    }

    public final void debug(String msg) {
        log(Log.DEBUG, msg, null, null, null);
    }

    public final void debug(String msg, Object arg1) {
        log(Log.DEBUG, msg, arg1, null, null);
    }

    public final void debug(String msg, Object arg1, Object arg2) {
        log(Log.DEBUG, msg, arg1, arg2, null);
    }

    public final void debug(String msg, Object arg1, Object arg2, Object arg3) {
        log(Log.DEBUG, msg, arg1, arg2, arg3);
    }

    public final void verbose(String msg) {
        log(Log.VERBOSE, msg, null, null, null);
    }

    public final void verbose(String msg, Object arg1) {
        log(Log.VERBOSE, msg, arg1, null, null);
    }

    public final void verbose(String msg, Object arg1, Object arg2) {
        log(Log.VERBOSE, msg, arg1, arg2, null);
    }

    /**
     * Returns the same logger that log consults; when this is null, log writes only to Logcat.
     */
    public final ServiceLogger getServiceLogger() {
        return analyticsContext.getLogger();
    }

    public final DeviceInfo getDeviceInfo() {
        return analyticsContext.getDeviceInfo();
    }

    public final ServiceConfig getServiceConfig() {
        return analyticsContext.getServiceConfig();
    }

    public final ErrorConfig getErrorConfig() {
        return analyticsContext.getErrorConfig();
    }
    public final Context getContext() {
        return analyticsContext.getContext();
    }
    public final ServiceState getServiceState() {
        return analyticsContext.getServiceState();
    }

    /**
     * Hands out the wrapped context object itself rather than one of its parts.
     */
    public final AnalyticsContext getLock() {
        return analyticsContext;
    }

    public final AdvertisingIdInterface getAdvertisingIdInterface() {
        return analyticsContext.getAdvertisingIdInterface();
    }

    public final ClientSettings getSettings() {
        return analyticsContext.getSettings();
    }

    public final ConnectionFactory getConnectionFactory() {
        return analyticsContext.getConnectionFactory();
    }

    public final AdvertisingIdStub getAdvertisingIdStub() {
        return analyticsContext.getAdvertisingIdStub();
    }

    public final TrackingSession getTrackingSession() {
        return analyticsContext.getTrackingSession();
    }

    public final HitTypes getHitTypes() {
        return analyticsContext.getHitTypes();
    }

    public final ReportBuilder getReportBuilder() {
        return analyticsContext.getReportBuilder();
    }

    public final CancelDispatchRunnable getCancelDispatchRunnable() {
        return analyticsContext.getCancelDispatchRunnable();
    }
}
