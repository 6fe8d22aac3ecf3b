package app.sdk.services.core.analytics.service;

/**
 * The analytics monitor: the components' warnings and errors reach it, and it keeps the last.
 */
public class ServiceLogger extends AnalyticsComponent {
    public volatile String lastReport;

    public ServiceLogger(AnalyticsContext context) {
        super(context);
    }

    public void log(int priority, String msg, Object arg1, Object arg2, Object arg3) {
        lastReport = buildMessage(msg, arg1, arg2, arg3);
    }

    public void log(String msg) {
        warn(msg);
    }
}
