package app.core.services.sdk.common.api.support;

import app.core.services.sdk.common.annotations.PublicApi;

import com.google.android.gms.common.api.Status;

/**
 * Implementations decide which exception type represents a given status.
 */
@PublicApi
public interface StatusExceptionMapper {
    /** Returns an exception for the given status. */
    @PublicApi
    Exception resolveException(Status status);
}
