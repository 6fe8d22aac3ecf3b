package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * A failed status as the served library's exception for it.
 */
public final class StatusExceptionConverter implements PendingResultTasks.StatusConverter {

    @Override
    public ApiException toException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
