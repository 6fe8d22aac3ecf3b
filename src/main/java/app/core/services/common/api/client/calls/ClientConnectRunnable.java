package app.core.services.common.api.client.calls;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.common.api.ResultCallback;

import app.core.platform.services.common.results.callbacks.StateStep;
import app.platform.mobile.services.common.api.internal.ConnectingState;
import app.platform.mobile.services.common.api.internal.ConnectionStateBase;

/**
 * Hands the holder's version and a callback to the {@link ConnectingState} when run.
 **/
public final class ClientConnectRunnable extends StateStep
{
    /**
     * Neither field is null-checked here; a null holder fails only when run() reads its version.
     */
    public final ClientHolder clientHolder;
    public final ResultCallback callback;

    /**
     * Creates a new ClientConnectRunnable.
     * @param clientHolder holder whose version is passed on
     * @param sqlIntentTest state passed to the base class
     * @param callback  callback to be passed on
     */
    public ClientConnectRunnable( ClientHolder clientHolder, ConnectionStateBase sqlIntentTest,
                                  ResultCallback callback )
    {
        super( sqlIntentTest );
        this.clientHolder = clientHolder;
        this.callback = callback;
    }


    /**
     * Passes the holder's version and the callback to the client manager.
     */
    @Override
    @GuardedBy ("mLock")
    public final void execute()
    {
        // The version is read when run, not when constructed.
        ConnectingState.enqueue( this.clientHolder.version, this.callback );
    }
}
