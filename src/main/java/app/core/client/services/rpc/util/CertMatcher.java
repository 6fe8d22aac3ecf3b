package app.core.client.services.rpc.util;

import android.content.Context;

import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;

/** Whether a client can connect here: 0, or the services' availability code for a client that needs them. */
public final class CertMatcher {
    public final GmsIntentHelper availability;

    public CertMatcher(GmsIntentHelper availability) {
        this.availability = availability;
    }

    public int match(Context context, ServiceApi.Client client) {
        return client.currentState() ? availability.getVersionForGcore(context) : 0;
    }
}
