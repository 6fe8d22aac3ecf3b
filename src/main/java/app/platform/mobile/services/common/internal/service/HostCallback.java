package app.platform.mobile.services.common.internal.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class HostCallback extends BinderStub {
  public final BaseImplementation.ResultHolder<Status> secretPrefix;

  public HostCallback(BaseImplementation.ResultHolder<Status> secretPrefix) {
    this.secretPrefix = secretPrefix;
  }

  @Override
  public final void onStatus(int i) throws RemoteException {
    // Wraps the raw status code in a Status and hands it to the holder as the call's result.
    secretPrefix.setResult(new Status(i));
  }


}
