package app.tasks.runner.dispatch.internal;

/** One stored record: its row id (0 before it is stored) and its payload. */
public final class ListenerInfo {
    public final long id;
    public final String payload;

    public ListenerInfo(long id, String payload) {
        this.id = id;
        this.payload = payload;
    }
}
