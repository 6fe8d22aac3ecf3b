/*
 * Routes log messages through one static, replaceable Logger, so callers never hold a logger
 * themselves; each method reads the logger field when called, and setLogLevel also records the
 * level in a static field.
 */
package app.container;

import app.sdk.services.analytics.common.internal.InternalApi;
import app.sdk.services.analytics.common.testing.TestVisible;

@InternalApi
public final class ContainerLog {
    public static int privateLogLevel;
    @TestVisible
    public static Logger logger = new TagLogger();

    public static void error(String message) {
        logger.error(message);
    }

    public static void warn(String message) {
        logger.warn(message);
    }

    public static void info(String message) {
        logger.info(message);
    }

    public static void debug(String message) {
        logger.debug(message);
    }

    public static void verbose(String message) {
        logger.verbose(message);
    }

    /**
     * Stores the level before forwarding so other code can read it from privateLogLevel without
     * querying the logger.
     */
    public static void setLogLevel(int privateLogLevel) {
        ContainerLog.privateLogLevel = privateLogLevel;
        logger.setLevel(privateLogLevel);
    }

    public static void warn(String message, Throwable t) {
        logger.warn(message, t);
    }

    public static void error(String message, Throwable t) {
        logger.error(message, t);
    }
}
