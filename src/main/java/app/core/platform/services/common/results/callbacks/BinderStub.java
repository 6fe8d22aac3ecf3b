package app.core.platform.services.common.results.callbacks;

import com.google.android.gms.common.api.Status;

@app.core.platform.services.common.annotations.PublicApi
public class BinderStub implements AnalyticsServiceClient {

    /**
     * Delegates Status conversion to StatusExceptions. Subclasses may override, since the class is
     * not final.
     */
    @Override
    public Exception toException(Status converter) {
        return app.core.platform.services.common.support.StatusExceptions.toException(converter);
    }
}
