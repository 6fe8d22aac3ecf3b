package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.core.util.async.tasks.TaskSource;
import app.results.callbacks.ConnectionRequest;

/**
 * Completes a task source from a pending result: a success gives the converted result, a failure
 * the exception for its status.
 */
public final class CallbackHandler<R extends Result, T> implements ConnectionRequest<R> {

    public final app.results.callbacks.Task<R> pendingResult;
    public final TaskSource<T> taskSource;
    public final ApiHintTarget.ResultConverter<R, T> resultConverter;
    public final ApiHintTarget.StatusConverter statusConverter;

    public CallbackHandler(app.results.callbacks.Task<R> pendingResult, TaskSource<T> taskSource,
            ApiHintTarget.ResultConverter<R, T> resultConverter, ApiHintTarget.StatusConverter statusConverter) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultConverter = resultConverter;
        this.statusConverter = statusConverter;
    }

    @Override
    public void onResult(R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            taskSource.setResult(resultConverter.apply(result));
        } else {
            taskSource.setException(statusConverter.toException(status));
        }
    }
}
