package app.core.util.async.tasks;

public final class ConnectedState implements ClientRequestOptions {
    public final CommonService        service;

    public ConnectedState( final CommonService service ) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Running this state only completes the completion source obtained from the wrapped
        // service.
        final var source = CommonService.getCompletionSource( service );
        source.complete();
    }
}
