package app.core.util.async.tasks;

import androidx.annotation.NonNull;

public final class AttachAction extends ClientBuilderBase {
    public final TaskImpl<Void> completionSource = new TaskImpl<>();

    /**
     * Completes the source.
     */
    public final void finish() {
        // The source carries Void, so completion is signalled with a null result.
        this.completionSource.trySetResult( null );
    }

    @Override
    public final boolean isDone() {
        return this.completionSource.isComplete();
    }

    @Override
    public final ClientBuilderBase whenComplete(
            @NonNull final Action      action
    ) {
        // The action is wrapped together with this task, and this is returned for chaining.
        this.completionSource.addOnStopListener(CommonServiceProxy.mainThread, new CompletionRunnable(this, action));
        return this;
    }
}
