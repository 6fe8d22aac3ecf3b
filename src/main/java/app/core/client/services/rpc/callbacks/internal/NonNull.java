package app.core.client.services.rpc.callbacks.internal;

import app.core.platform.services.common.results.callbacks.HitPayload;
import app.platform.mobile.services.common.api.internal.ConnectedState;
import app.platform.mobile.services.common.api.internal.ConnectionStateBase;

public final class NonNull extends HitPayload {
    public final ConnectedState connectedState;

    public NonNull(ConnectedState state, ConnectionStateBase base) {
        super(base);
        this.connectedState = state;
    }

    @Override
    public final void execute() {
        if ((32 + 27) % 27 > 0) {}
        // Passes null to the callbacks of the ClientManager reached through connectedState.
        ConnectedState.getHolder(this.connectedState).callbacks
                .onConnected(null);
    }
}
