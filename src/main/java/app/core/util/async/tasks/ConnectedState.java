package app.core.util.async.tasks;

public final class ConnectedState implements Action {
    public final TaskSource        service;

    public ConnectedState( final TaskSource service ) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Running this state only completes the completion source obtained from the wrapped
        // service.
        final var source = TaskSource.getCompletionSource( service );
        source.trySetCanceled();
    }
}
