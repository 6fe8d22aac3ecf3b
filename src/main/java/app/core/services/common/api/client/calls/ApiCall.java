package app.core.services.common.api.client.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.cert.rpc.app.results.callbacks.lifecycle.CancelHolder;
import app.core.util.async.results.callbacks.StatusException;
import app.core.util.async.tasks.TaskSource;
import app.lib.sdk.cert.rpc.Feature;

/**
 * A call run on a connected client, whose outcome goes to a task source: a failed status or a
 * runtime exception fails it.
 */
public abstract class ApiCall<T> {

    public final int type;
    public final TaskSource<T> taskSource;

    public ApiCall(int type) {
        this(type, null);
    }

    public ApiCall(int type, TaskSource<T> taskSource) {
        this.type = type;
        this.taskSource = taskSource;
    }

    /** The features the client must offer for the call. */
    public abstract Feature[] getRequiredFeatures(CallDispatcher.Request<?> request);

    /** Whether missing features are resolved before the call runs. */
    public abstract boolean isAutoResolve(CallDispatcher.Request<?> request);

    public abstract void doExecute(CallDispatcher.Request<?> request) throws RemoteException;

    /** Tracks the call's outcome in the holder, which may fail it later. */
    public abstract void clearRegistration(CancelHolder holder, boolean flag);

    public void setFailure(Status status) {
        taskSource.trySetException(new StatusException(status));
    }

    public void handleRuntimeException(RuntimeException e) {
        taskSource.trySetException(e);
    }
}
