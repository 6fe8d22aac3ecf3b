package app.platform.mobile.services.common.internal.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.cert.rpc.api.ServiceApi;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * A builder class to build the service client
 */
public final class Continuation extends ServiceApi.Builder<ClientImpl, Object> {

  @Override
  public final ClientImpl buildClient(Context context, Looper looper,
      ClientRequestOptions clientSettings, Object options,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener listener) {
    // Every client built here is a ClientImpl; AdvertisingIdStub casts to that type, so changing
    // it breaks that call.
    return new ClientImpl(context, looper, clientSettings, connectionCallbacks, listener);
  }
}
