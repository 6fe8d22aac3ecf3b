/*
 * Bridges PendingResult callbacks to Task objects. toTask wraps the given holder in a
 * ConstantResultConverter, and toVoidTask uses a VoidResultConverter. Both route through
 * toConvertedTask, which creates a TaskSource and attaches a CallbackHandler as the pending
 * result's callback. The handler holds the pending result, the source, the result converter and
 * the shared STATUS_CONVERTER. The source's task is returned, and completing it is left to that
 * handler.
 */
package app.cert.rpc.accountaccess;

import app.cert.rpc.api.ResultHolder;
import app.core.util.async.tasks.Task;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import app.core.util.async.tasks.TaskSource;

import com.google.android.gms.common.api.Status;

@app.cert.rpc.annotation.ApiMarker
public class PendingResultTasks {
    /**
     * One StatusExceptionConverter instance is shared by every task created here.
     */
    public static final app.cert.rpc.accountaccess.PendingResultTasks.StatusConverter STATUS_CONVERTER =
            new StatusExceptionConverter();

    @app.cert.rpc.annotation.ApiMarker
    public static <R extends Result, T extends ResultHolder<R>> Task<T> toTask(
            PendingResult<R> pendingResult,
            T resultHolder) {
        ConstantResultConverter constantResultConverter = new ConstantResultConverter(resultHolder);
        return toConvertedTask(pendingResult, constantResultConverter);
    }

    @app.cert.rpc.annotation.ApiMarker
    public static <R extends Result> Task<Void> toVoidTask(PendingResult<R> pendingResult) {
        return toConvertedTask(pendingResult, new VoidResultConverter());
    }

    @app.cert.rpc.annotation.ApiMarker
    public static <R extends Result, T> Task<T> toConvertedTask(PendingResult<R> pendingResult,
                                                                 ResultConverter<R, T> resultConverter) {
        StatusConverter statusConverter = STATUS_CONVERTER;
        TaskSource<T> taskSource = new TaskSource<>();
        CallbackHandler callbackHandler =
                new CallbackHandler(pendingResult, taskSource, resultConverter, statusConverter);
        // The handler must be registered here; it is the only thing given the TaskSource, so
        // without it the returned task has nothing to complete it.
        pendingResult.setResultCallback(callbackHandler);
        return taskSource.getTask();
    }

    public interface StatusConverter {
        ApiException toException(Status status);
    }

    @app.cert.rpc.annotation.ApiMarker
    public interface ResultConverter<R extends Result, T> {
        @app.cert.rpc.annotation.ApiMarker
        T apply(R result);
    }
}
