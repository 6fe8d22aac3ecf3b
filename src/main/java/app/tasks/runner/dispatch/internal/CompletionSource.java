package app.tasks.runner.dispatch.internal;

/** A destination that records are stored, scheduled and uploaded for, known by its name. */
public final class CompletionSource {
    public final String name;

    public CompletionSource(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompletionSource && name.equals(((CompletionSource) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
