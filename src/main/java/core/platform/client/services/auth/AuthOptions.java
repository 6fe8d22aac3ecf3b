package core.platform.client.services.auth;

/**
 * The sign-in options of a client; DEFAULT asks for nothing beyond the account.
 */
public final class AuthOptions {

    public static final AuthOptions DEFAULT = new AuthOptions();

    private AuthOptions() {
    }
}
