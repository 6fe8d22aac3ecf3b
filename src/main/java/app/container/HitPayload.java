/*
 * Sink that takes log entries with a timeout, plus a flush call.
 */
package app.container;

public interface HitPayload {
    void log(long timeout, String message);

    void flush();
}
