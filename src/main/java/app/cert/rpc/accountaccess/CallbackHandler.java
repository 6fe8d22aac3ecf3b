/*
 * Bridges a pending result to a task. onResult reads the result's status and completes taskSource
 * either with the value resultConverter makes from the result or with the exception
 * statusConverter makes from the failed status.
 */
package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.core.util.async.tasks.TaskSource;

/**
 * Completes a task source from a pending result: a success gives the converted result, a failure
 * the exception for its status.
 */
public final class CallbackHandler<R extends Result, T> implements ResultCallback<R> {

    public final PendingResult<R> pendingResult;
    public final TaskSource<T> taskSource;
    public final PendingResultTasks.ResultConverter<R, T> resultConverter;
    public final PendingResultTasks.StatusConverter statusConverter;

    public CallbackHandler(PendingResult<R> pendingResult, TaskSource<T> taskSource,
            PendingResultTasks.ResultConverter<R, T> resultConverter, PendingResultTasks.StatusConverter statusConverter) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultConverter = resultConverter;
        this.statusConverter = statusConverter;
    }

    @Override
    public void onResult(R result) {
        Status status = result.getStatus();
        // Only a successful status yields a value. Any other status, including a cancel or
        // interrupt, goes through statusConverter, and each call completes the task one way only.
        if (status.isSuccess()) {
            taskSource.setResult(resultConverter.apply(result));
        } else {
            taskSource.setException(statusConverter.toException(status));
        }
    }
}
