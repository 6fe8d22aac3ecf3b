/*
 * A state step that fails a connection attempt with ConnectionResult.API_UNAVAILABLE and delivers
 * it to the given callbacks.
 */
package app.core.client.services.rpc.callbacks.internal;

import com.google.android.gms.common.ConnectionResult;

import app.core.platform.services.common.results.callbacks.StateStep;
import app.platform.mobile.services.common.api.internal.ConnectingState;

/** Reports a client whose API is not available on this device as failed. */
public final class ReportApiUnavailable extends StateStep {
    public final ConnectionAware callbacks;

    /**
     * scheduler is not kept; state only serves as the state executeLocked checks before execute
     * runs.
     */
    public ReportApiUnavailable(ConnectionScheduler scheduler, ConnectingState state, ConnectionAware callbacks) {
        super(state);
        this.callbacks = callbacks;
    }

    @Override
    public void execute() {
        // The PendingIntent is null, so the result carries no resolution the user could start.
        callbacks.onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE, null));
    }
}
