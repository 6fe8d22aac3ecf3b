/*
 * Turns a failed Status into the exception callers see by delegating to
 * ApiExceptionUtil.fromStatus, which returns a resolvable exception when the status carries a
 * resolution.
 */
package app.core.platform.services.common.results.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import app.core.services.sdk.common.api.support.StatusExceptionMapper;

@app.core.platform.services.common.annotations.PublicApi
public class ApiExceptionMapper implements StatusExceptionMapper {

    @Override
    public Exception resolveException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
