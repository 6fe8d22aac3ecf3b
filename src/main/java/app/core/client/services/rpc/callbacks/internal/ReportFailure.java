/*
 * A state step that hands its stored ConnectionResult to ConnectingState.reportFailure for the
 * ConnectingState it was built with.
 */
package app.core.client.services.rpc.callbacks.internal;

import com.google.android.gms.common.ConnectionResult;

import app.core.platform.services.common.results.callbacks.StateStep;
import app.platform.mobile.services.common.api.internal.ConnectingState;

/** Ends the connection attempt with the result. */
public final class ReportFailure extends StateStep {
    public final ConnectingState manager;
    public final ConnectionResult result;

    /**
     * scheduler is not stored; the same state object goes to super and to manager, so the failure
     * reaches only a state that is still current.
     */
    public ReportFailure(ConnectionScheduler scheduler, ConnectingState state, ConnectionResult result) {
        super(state);
        this.manager = state;
        this.result = result;
    }

    @Override
    public void execute() {
        ConnectingState.reportFailure(manager, result);
    }
}
