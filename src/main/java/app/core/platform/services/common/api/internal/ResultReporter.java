package app.core.platform.services.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * With no scopes to sign in for, the sign-in fails at once: it is required and was not asked.
 */
public final class ResultReporter implements Runnable {

    public final SignInCoordinator coordinator;

    public ResultReporter(SignInCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        SignInCoordinator.getOptionalSettings(coordinator).onFailure(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }
}
