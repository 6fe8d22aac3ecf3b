/*
 * A state step that reports a finished connection by calling onConnected on the callbacks reached
 * through the connected state's holder.
 */
package app.core.client.services.rpc.callbacks.internal;

import app.core.platform.services.common.results.callbacks.StateStep;
import app.platform.mobile.services.common.api.internal.ConnectedState;
import app.platform.mobile.services.common.api.internal.ConnectionStateBase;

public final class NotifyConnected extends StateStep {
    public final ConnectedState connectedState;

    /**
     * state supplies the callbacks; base goes to StateStep and is the state executeLocked compares
     * by identity before running execute.
     */
    public NotifyConnected(ConnectedState state, ConnectionStateBase base) {
        super(base);
        this.connectedState = state;
    }

    @Override
    public final void execute() {
        // Passes null to the callbacks of the ClientManager reached through connectedState.
        ConnectedState.getHolder(this.connectedState).callbacks
                .onConnected(null);
    }
}
