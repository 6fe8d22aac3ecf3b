/*
 * Completes a pending call by wrapping the integer status code reported by the service in a Status
 * and handing it to the result holder.
 */
package app.platform.mobile.services.common.internal.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class StatusCallback extends BaseCommonCallbacks {
  public final BaseImplementation.ResultHolder<Status> resultHolder;

  public StatusCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
    this.resultHolder = resultHolder;
  }

  @Override
  public final void onStatus(int i) throws RemoteException {
    // The holder's result is set here, so the pending result stays incomplete until the service
    // calls onStatus.
    resultHolder.setResult(new Status(i));
  }


}
