package app.core.platform.services.signin.core;

/**
 * Takes the result of a sign-in.
 */
public abstract class BaseSignInCoordinator {

    public abstract void onSignInResult(SignInResult result);
}
