package app.core.platform.services.common.results.callbacks;

import app.core.platform.services.signin.core.SignInResult;
import app.platform.mobile.services.common.api.internal.ConnectingState;
import app.platform.mobile.services.common.api.internal.ConnectionStateBase;

public final class NotifyCompletionStep extends StateStep {

    public final ConnectingState manager;

    public final SignInResult
            callback;

    public NotifyCompletionStep(BuilderAccess owner, ConnectionStateBase state, ConnectingState manager, SignInResult
                          callback) {
        super(state);
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Passes the stored source and callback to ConnectingState.notifyCompletion. The state given to
     * super decides whether executeLocked runs this.
     */
    @Override
    public final void execute() {
        ConnectingState.notifyCompletion(manager, callback);
    }
}
