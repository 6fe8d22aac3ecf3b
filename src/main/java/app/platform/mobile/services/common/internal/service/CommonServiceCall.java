/*
 * Base for calls on the common service whose result is a Status, tied to CommonClient through its
 * KEY. Subclasses supply the call itself.
 */
package app.platform.mobile.services.common.internal.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * A call on the common service whose result is a status.
 */
public abstract class CommonServiceCall extends BaseImplementation.ApiMethodImpl<Status, CommonClient> {

    public CommonServiceCall(GoogleApiClient client) {
        super(CommonClient.KEY, client);
    }

    @Override
    protected Status createFailedResult(Status status) {
        // A failure needs no wrapping: the failure Status is returned as the result, so the caller
        // sees the same code.
        return status;
    }
}
