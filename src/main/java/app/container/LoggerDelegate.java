package app.container;

import app.sdk.services.analytics.analytics.AnalyticsLogger;

public final class LoggerDelegate implements AnalyticsLogger {
    @Override
    public final void error(String message) {
        ContainerLog.error(message);
    }

    @Override
    public final void warn(String message) {
        ContainerLog.warn(message);
    }

    @Override
    public final void info(String message) {
        ContainerLog.info(message);
    }

    @Override
    public final void verbose(String message) {
        ContainerLog.verbose(message);
    }

    @Override
    public final void error(Exception e) {
        ContainerLog.error("", e);
    }

    @Override
    public final void setLogLevel(int logLevel) {
        // The argument is ignored and only a warning is logged, so the level changes only through
        // ContainerLog.setLogLevel.
        ContainerLog.warn("GA uses GTM logger. Please use TagManager.setLogLevel(int) instead.");
    }

    // Maps the container log level onto the analytics logger's levels.
    @Override
    public final int getLogLevel() {
        // The container's levels 2, 3 or 4, and 5 become 0, 1 and 2. Any other value, including 6
        // or an unset 0, becomes 3.
        switch (ContainerLog.privateLogLevel) {
            case 2:
                return 0;
            case 3:
            case 4:
                return 1;
            case 5:
                return 2;
            default:
                return 3;
        }
    }
}
