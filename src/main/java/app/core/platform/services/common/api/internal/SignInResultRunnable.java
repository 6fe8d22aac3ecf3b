/*
 * A Runnable that carries one SignInResult and, when run, passes it with its coordinator to
 * SignInCoordinator.handleSignInResultOf.
 */
package app.core.platform.services.common.api.internal;

import app.core.platform.services.signin.core.SignInResult;

/**
 * Hands a sign-in result to its coordinator on the coordinator's thread.
 */
public final class SignInResultRunnable implements Runnable {

    public final SignInCoordinator coordinator;
    public final SignInResult result;

    public SignInResultRunnable(SignInCoordinator coordinator, SignInResult result) {
        this.coordinator = coordinator;
        this.result = result;
    }

    @Override
    public void run() {
        // Both fields are final, so each runnable delivers exactly the result it was built with.
        SignInCoordinator.handleSignInResultOf(coordinator, result);
    }
}
