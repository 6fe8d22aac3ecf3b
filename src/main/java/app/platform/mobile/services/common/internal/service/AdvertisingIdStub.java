package app.platform.mobile.services.common.internal.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;


public final class AdvertisingIdStub extends PageOptions {
  public AdvertisingIdStub(AdvertisingIdInterface advertisingIdInterface,
      GoogleApiClient googleApiClient) {
    super(googleApiClient);
  }

  @Override
  public final void doExecute(ClientImpl baseClient) throws RemoteException {
    // Both casts assume a ClientImpl whose service is a CommonService; any other type throws
    // ClassCastException.
    ClientImpl client = (ClientImpl) baseClient;
    CommonService service = (CommonService) client.getService();
    service.setCallback(new HostCallback(this));
  }
}
