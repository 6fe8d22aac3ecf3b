/*
 * Abstracts one remote call that, given a connected GoogleApiClient, returns a pending Status
 * result.
 */
package app.platform.mobile.services.common.internal.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.PendingResult;

public interface Action {
  PendingResult<Status> execute(GoogleApiClient googleApiClient);
}
