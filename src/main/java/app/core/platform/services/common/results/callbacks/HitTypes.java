package app.core.platform.services.common.results.callbacks;

import app.core.platform.services.signin.core.SignInResult;
import app.platform.mobile.services.common.api.internal.ClientManager;
import app.platform.mobile.services.common.api.internal.ConnectionStateBase;

public final class HitTypes extends HitPayload {

    public final ClientManager completionSource;

    public final SignInResult
            callback;

    public HitTypes(BuilderAccess owner, ConnectionStateBase state, ClientManager completionSource, SignInResult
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
