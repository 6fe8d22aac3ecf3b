package app.core.platform.services.common.results.callbacks;

public final class HitTypes extends HitPayload {

    public final ClientManager completionSource;

    public final app.core.platform.services.remote.core.RemoteResult
            callback;

    public HitTypes(BuilderAccess owner, ConnectionStateBase state, ClientManager completionSource, app.core.platform.services.remote.core.RemoteResult
                          callback) {
        super(state);
        this.completionSource = completionSource;
        this.callback = callback;
    }

    /**
     * Passes the stored source and callback to ClientManager.notifyCompletion. The state given to
     * super decides whether executeLocked runs this.
     */
    @Override
    public final void execute() {
        ClientManager.notifyCompletion(completionSource, callback);
    }
}
