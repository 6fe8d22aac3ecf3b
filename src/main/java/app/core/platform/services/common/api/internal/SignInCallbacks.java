package app.core.platform.services.common.api.internal;

import android.accounts.Account;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Told how a sign-in went: the account and its scopes, or the failure.
 */
public interface SignInCallbacks {

    void onSignedIn(Account account, Set<Scope> scopes);

    void onFailure(ConnectionResult result);
}
