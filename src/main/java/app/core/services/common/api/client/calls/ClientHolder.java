package app.core.services.common.api.client.calls;

import app.platform.mobile.services.common.api.internal.ConnectingState;

/** Holds the connecting state a client's connection attempt is in. */
public final class ClientHolder {
    public ConnectingState version;
}
