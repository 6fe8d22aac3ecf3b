package app.platform.mobile.services.common.internal.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;


public final class AdvertisingIdStub extends CommonServiceCall {
  public AdvertisingIdStub(AdvertisingIdInterface advertisingIdInterface,
      GoogleApiClient googleApiClient) {
    super(googleApiClient);
  }

  @Override
  public final void doExecute(CommonClient baseClient) throws RemoteException {
    // Both casts assume a CommonClient whose service is a CommonService; any other type throws
    // ClassCastException.
    CommonClient client = (CommonClient) baseClient;
    CommonService service = (CommonService) client.getService();
    service.setCallback(new StatusCallback(this));
  }
}
