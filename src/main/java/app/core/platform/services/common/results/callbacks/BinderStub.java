package app.core.platform.services.common.results.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import app.core.services.sdk.common.api.support.AnalyticsServiceClient;

@app.core.platform.services.common.annotations.PublicApi
public class BinderStub implements AnalyticsServiceClient {

    /**
     * Delegates Status conversion to StatusExceptions. Subclasses may override, since the class is
     * not final.
     */
    @Override
    public Exception resolveException(Status converter) {
        return ApiExceptionUtil.fromStatus(converter);
    }
}
