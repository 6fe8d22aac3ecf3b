/*
 * Asks an account accessor binder for its account with the incoming caller's identity cleared. It
 * gives null for a null accessor or a dead remote.
 */
package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import app.cert.rpc.core.common.accountaccess.IAccountAccessor;

/**
 * Reads the account from an account accessor binder under this process's own identity.
 */
public final class AccountAccessHelper {

    private AccountAccessHelper() {
    }

    public static Account toAccount(IAccountAccessor accessor) {
        if (accessor == null) {
            return null;
        }
        long identity = Binder.clearCallingIdentity();
        try {
            return accessor.getAccount();
        } catch (RemoteException e) {
            Log.w("AccountAccessor", "Remote account accessor probably died");
            return null;
        } finally {
            // Runs even when getAccount throws, so the caller's identity is always put back.
            Binder.restoreCallingIdentity(identity);
        }
    }
}
