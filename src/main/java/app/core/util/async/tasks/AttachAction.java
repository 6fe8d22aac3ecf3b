package app.core.util.async.tasks;

import common.annotation.NonNull;

public final class AttachAction extends ClientBuilderBase {
    public final CompletionSource<Void> completionSource = new CompletionSource<>();

    /**
     * Completes the source.
     */
    public final void finish() {
        // The source carries Void, so completion is signalled with a null result.
        this.completionSource.trySetResult( null );
    }

    @Override
    public final boolean isDone() {
        return this.completionSource.isDone();
    }

    @Override
    public final ClientBuilderBase whenComplete(
            @NonNull final ClientRequestOptions      action
    ) {
        // The action is wrapped together with this task, and this is returned for chaining.
        this.completionSource.onComplete(new CompletionRunnable(this, action));
        return this;
    }
}
