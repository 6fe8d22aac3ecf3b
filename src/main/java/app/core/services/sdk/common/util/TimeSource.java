package app.core.services.sdk.common.util;

/** The current time in milliseconds. */
public interface TimeSource {
    long now();
}
