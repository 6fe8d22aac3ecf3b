package app.platform.mobile.services.common.internal.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.platform.mobile.services.common.api.Api;
import app.platform.mobile.services.common.internal.ClientSettings;

/**
 * A builder class to build the service client
 */
public final class Continuation extends Api.ClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper,
      ClientSettings clientSettings, Object options,
      GoogleApiClient.cRjhAzsyCENaZEzmrMDFBvwSMcsLjZ connectionCallbacks,
      GoogleApiClient.iZLfewsHQRivDuqOBuiFgyAvgHuqux listener) {
    // Every client built here is a ClientImpl; AdvertisingIdStub casts to that type, so changing
    // it breaks that call.
    return new ClientImpl(context, looper, clientSettings, connectionCallbacks, listener);
  }
}
