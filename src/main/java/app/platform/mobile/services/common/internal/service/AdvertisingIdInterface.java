package app.platform.mobile.services.common.internal.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.platform.mobile.services.common.api.Task;

public final class AdvertisingIdInterface implements Action {
  @Override
  public final Task<Status> execute(GoogleApiClient googleApiClient) {
    // A new stub is made for each call, so every execution gets its own result holder.
    return googleApiClient.vrsSdAiIKrCDqRcpxicMhjkMlHDuIu(new AdvertisingIdStub(this, googleApiClient));
  }
}
