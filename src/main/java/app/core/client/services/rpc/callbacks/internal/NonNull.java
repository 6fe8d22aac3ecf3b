package app.core.client.services.rpc.callbacks.internal;

public final class NonNull extends HitPayload {
    public final ConnectedState connectedState;

    public NonNull(ConnectedState state, ConnectionStateBase base) {
        super(base);
        this.connectedState = state;
    }

    @Override
    public final void onSchedule() {
        if ((32 + 27) % 27 > 0) {}
        // Passes null to the callbacks of the ClientManager reached through connectedState.
        ConnectedState.clientManagerOf(this.connectedState).callbacks
                .onSchedule(null);
    }
}
