/*
 * Runs a wrapped remote call and routes its outcome into a task source. The dispatcher reads
 * required features and the auto-resolve flag straight from the wrapped call, then calls doExecute
 * against the request's client, handing over the task source. Failures are split: a dead binder
 * propagates to the caller, remote errors become a Status that the mapper turns into the task's
 * exception, and runtime errors fail the task directly.
 */
package app.core.services.common.api.client.calls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.cert.rpc.app.results.callbacks.lifecycle.CancelHolder;
import app.core.client.services.common.api.internal.RemoteCall;
import app.core.services.sdk.common.api.support.StatusExceptionMapper;
import app.lib.sdk.cert.rpc.Feature;
import app.core.services.common.api.client.remote.RemoteClient;
import app.core.util.async.tasks.TaskSource;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ApiTaskCall<ResultT> extends ApiCall<ResultT>
{
    /**
     * Passed to the wrapped call on execute; in this class it is only completed through
     * trySetException.
     */
    public final TaskSource<ResultT> taskSource;
    /**
     * The wrapped remote call; it supplies features, the auto-resolve flag and the execution
     * itself.
     */
    public final RemoteCall<RemoteClient, ResultT> cancel;
    /**
     * Converts a failure Status into the exception the task fails with.
     */
    public final StatusExceptionMapper analyticsClient;

    public ApiTaskCall( int callbackId, RemoteCall<RemoteClient, ResultT> cancel,
                        TaskSource<ResultT> taskSource, StatusExceptionMapper analyticsClient )
    {
        super( callbackId );
        this.taskSource = taskSource;
        this.cancel = cancel;
        this.analyticsClient = analyticsClient;
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures( CallDispatcher.Request<?> request )
    {
        return cancel.getVersions();
    }

    @Override
    public final boolean isAutoResolve( CallDispatcher.Request<?> request )
    {
        return cancel.isCancelable();
    }

    @Override
    public final void handleRuntimeException( @NonNull RuntimeException except )
    {
        taskSource.trySetException( except );
    }

    /**
     * Runs the call; a dead binder is rethrown, other remote failures fail the task.
     */
    @Override
    public final void doExecute( CallDispatcher.Request<?> request ) throws DeadObjectException
    {
        try
        {
            this.cancel.execute( ( RemoteClient ) request.getClient(), taskSource );
        }
        catch ( DeadObjectException e )
        {
            // Rethrown rather than recorded, so the caller learns the binder is gone while the
            // task stays uncompleted.
            throw e;
        }
        catch ( RemoteException e )
        {
            setFailure( ExceptionMapper.map( e ) );
        }
        catch ( RuntimeException e )
        {
            handleRuntimeException( e );
        }

    }

    @Override
    public final void clearRegistration( @NonNull CancelHolder holder, boolean flag )
    {
        // Passes the task source and flag through unchanged; the holder decides what tracking
        // means.
        holder.trackTaskSource( taskSource, flag );
    }

    @Override
    public final void setFailure( @NonNull Status status )
    {
        taskSource.trySetException( analyticsClient.resolveException( status ) );
    }
}
