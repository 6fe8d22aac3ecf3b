package app.tasks.runner.dispatch.internal.context;

/** What the destination answered to an upload. */
public final class Context {
    public final boolean ok;

    public Context(boolean ok) {
        this.ok = ok;
    }
}
