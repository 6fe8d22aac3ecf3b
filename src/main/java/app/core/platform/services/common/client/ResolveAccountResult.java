/*
 * An immutable pair of a ConnectionResult and the Account a sign-in resolved. It is built once and
 * read through the getters or the public final fields.
 */
package app.core.platform.services.common.client;

import android.accounts.Account;

import com.google.android.gms.common.ConnectionResult;

/**
 * The account a sign-in resolved, and how resolving it went.
 */
public final class ResolveAccountResult {

    public final ConnectionResult connectionResult;
    public final Account account;

    /**
     * Neither argument is checked for null.
     */
    public ResolveAccountResult(ConnectionResult connectionResult, Account account) {
        this.connectionResult = connectionResult;
        this.account = account;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public Account getAccount() {
        return account;
    }
}
