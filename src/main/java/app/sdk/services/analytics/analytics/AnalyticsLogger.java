package app.sdk.services.analytics.analytics;

/**
 * The analytics library's logger, which the container hands its own logging.
 */
public interface AnalyticsLogger {
    void error(String message);

    void warn(String message);

    void info(String message);

    void verbose(String message);

    void error(Exception e);

    void setLogLevel(int logLevel);

    int getLogLevel();
}
