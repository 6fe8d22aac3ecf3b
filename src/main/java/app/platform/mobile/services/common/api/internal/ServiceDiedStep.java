package app.platform.mobile.services.common.api.internal;

import app.core.platform.services.common.results.callbacks.StateStep;

/**
 * Posted when a client's service died during a call: the connected state is suspended.
 */
public final class ServiceDiedStep extends StateStep {

    public final ConnectedState connectedState;

    public ServiceDiedStep(ConnectedState connectedState, ConnectionStateBase state) {
        super(state);
        this.connectedState = connectedState;
    }

    @Override
    public void execute() {
        connectedState.onConnectionSuspended(1);
    }
}
