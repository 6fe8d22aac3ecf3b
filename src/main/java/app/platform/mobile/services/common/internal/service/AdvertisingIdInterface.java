/*
 * Queues a call that registers a status callback on the remote service; the returned pending
 * result completes when that callback reports a status.
 */
package app.platform.mobile.services.common.internal.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.PendingResult;

public final class AdvertisingIdInterface implements Action {
  @Override
  public final PendingResult<Status> execute(GoogleApiClient googleApiClient) {
    return googleApiClient.execute(new AdvertisingIdStub(this, googleApiClient));
  }
}
