/*
 * Implements every callback of its superclass with an empty body, so sign-in results, operation
 * and request statuses, and account results delivered here are all dropped; only
 * onCallbacksReceived can still be overridden, since the other four are final.
 */
package app.auth.signin.internal.api.account;

import com.google.android.gms.common.ConnectionResult;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class Action extends AdvertisingIdStub {
  @Override
  public void onCallbacksReceived(CommonCallbacks onLogoutCompleteListener) throws RemoteException {
  }

  @Override
  public final void onSignInComplete(Status status, GoogleSignInAccount accountRecord) throws RemoteException {
  }

  @Override
  public final void onOperationStatus(Status status) throws RemoteException {
  }

  @Override
  public final void onRequestStatus(Status status) throws RemoteException {
  }

  @Override
  public final void onAccountResult(ConnectionResult connectionInfo, BinderStub result) throws RemoteException {
  }
}
