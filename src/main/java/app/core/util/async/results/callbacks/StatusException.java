package app.core.util.async.results.callbacks;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * A task failure that carries a Status.
 */
public class StatusException extends ApiException {

    public StatusException(Status status) {
        super(status);
    }
}
