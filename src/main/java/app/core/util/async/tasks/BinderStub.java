package app.core.util.async.tasks;

public class BinderStub {
    public final AttachAction completionSource = new AttachAction();

    /**
     * Completes the source.
     */
    public void complete() {
        this.completionSource.finish();
    }

    /**
     * Gets the {@link ClientBuilderBase} controlled by this source.
     */
    public ClientBuilderBase getTask() {
        // Returns the same instance each call, so every caller observes one completion.
        return completionSource;
    }
}
