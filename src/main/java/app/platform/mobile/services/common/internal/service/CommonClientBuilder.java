package app.platform.mobile.services.common.internal.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.cert.rpc.api.ServiceApi;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * A builder class to build the service client
 */
public final class CommonClientBuilder extends ServiceApi.Builder<CommonClient, Object> {

  @Override
  public final CommonClient buildClient(Context context, Looper looper,
      ClientRequestOptions clientSettings, Object options,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener listener) {
    // Every client built here is a CommonClient; AdvertisingIdStub casts to that type, so changing
    // it breaks that call.
    return new CommonClient(context, looper, clientSettings, connectionCallbacks, listener);
  }
}
