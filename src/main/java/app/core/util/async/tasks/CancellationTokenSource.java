package app.core.util.async.tasks;

public class CancellationTokenSource {
    public final CancellationTokenImpl token = new CancellationTokenImpl();

    /**
     * Completes the source.
     */
    public void complete() {
        this.token.finish();
    }

    /**
     * Gets the {@link CancellationToken} controlled by this source.
     */
    public CancellationToken getTask() {
        // Returns the same instance each call, so every caller observes one completion.
        return token;
    }
}
