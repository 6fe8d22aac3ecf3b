/*
 * Declares the sign-in callbacks that a subclass must implement and gives BaseStub their interface
 * descriptor. BaseStub's onTransact rejects any user-range call whose interface token differs from
 * that descriptor.
 */
package app.auth.signin.internal.api.account;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import api.internal.support.BaseStub;

/**
 * The binder stub of the sign-in callbacks.
 */
public abstract class AdvertisingIdStub extends BaseStub {

    public AdvertisingIdStub() {
        // Each incoming user-range request must carry exactly this token, or enforceInterface
        // throws SecurityException before dispatch.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    public abstract void onCallbacksReceived(CommonCallbacks onLogoutCompleteListener) throws RemoteException;

    public abstract void onSignInComplete(Status status, GoogleSignInAccount accountRecord) throws RemoteException;

    public abstract void onOperationStatus(Status status) throws RemoteException;

    public abstract void onRequestStatus(Status status) throws RemoteException;

    public abstract void onAccountResult(ConnectionResult connectionResult, app.auth.signin.internal.api.account.BinderStub result) throws RemoteException;
}
