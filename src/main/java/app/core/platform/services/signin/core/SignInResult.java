/*
 * An immutable record of a sign-in outcome: the ConnectionResult says how it went, and the
 * ResolveAccountResult holds the resolved account. Coordinators receive it, for example through
 * SignInResultRunnable and NotifyCompletionStep.
 */
package app.core.platform.services.signin.core;

import com.google.android.gms.common.ConnectionResult;

import app.core.platform.services.common.client.ResolveAccountResult;

/**
 * How a sign-in went and, when it did, the account it resolved.
 */
public final class SignInResult {

    public final ConnectionResult connectionResult;
    public final ResolveAccountResult resolveResult;

    /**
     * Neither argument is checked for null.
     */
    public SignInResult(ConnectionResult connectionResult, ResolveAccountResult resolveResult) {
        this.connectionResult = connectionResult;
        this.resolveResult = resolveResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public ResolveAccountResult getResolveResult() {
        return resolveResult;
    }
}
