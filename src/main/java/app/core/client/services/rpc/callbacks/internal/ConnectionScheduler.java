/*
 * Runs as a locked step that checks each registered client's availability for the manager's cert
 * name and then either connects the clients or posts a ReportFailure step to the manager's request
 * queue. Clients needing sign-in are split from the rest, and when any exist they alone decide the
 * outcome. On success an active client with a cert is disconnected first; then each client
 * connects or gets a ReportApiUnavailable step posted. The map of clients to their ConnectionAware
 * is walked twice, so it is read for both the grouping and the connect pass.
 */
package app.core.client.services.rpc.callbacks.internal;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.common.ConnectionResult;

import app.cert.rpc.accountaccess.AvailabilityCache;
import app.cert.rpc.api.ServiceApi;
import app.platform.mobile.services.common.api.internal.ConnectingState;
import support.core.RequiresLock;

public final class ConnectionScheduler extends LockedStep {
    public final ConnectingState clientManager;
    public final Map<ServiceApi.Client, ConnectionAware> clientHits;

    /**
     * The raw map is used as client to ConnectionAware; the manager goes to the base step with a
     * null second argument and is also kept for lookups here.
     */
    public ConnectionScheduler(ConnectingState manager, Map map) {
        super(manager, null);
        this.clientManager = manager;
        this.clientHits = map;
    }

    @Override
    @RequiresLock
    @GuardedBy("mLock")
    public final void onSchedule() {
        // One matcher, built from the manager's callbacks, serves both decision loops and the
        // per-client check in the connect pass.
        AvailabilityCache matcher = new AvailabilityCache(ConnectingState.callbacks(this.clientManager));
        ArrayList signInClients = new ArrayList();
        ArrayList otherClients = new ArrayList();
        // An optional sign-in client joins otherClients, so it can never make the sign-in check
        // fail.
        for (ServiceApi.Client client : this.clientHits.keySet()) {
            if (!client.requiresSignIn()
                    || ConnectionAware.isOptional(this.clientHits.get(client))) {
                otherClients.add(client);
            } else {
                signInClients.add(client);
            }
        }
        // Stays -1 when clientHits is empty, which falls through to a ReportFailure with code -1.
        int resultCode = -1;
        int index = 0;
        // Sign-in clients stop at the first non-zero code; the others stop at the first zero code.
        if (signInClients.isEmpty()) {
            // Codes 4, 0, 7 stop at the second client with 0, so one available client is enough;
            // all non-zero leaves the last code.
            int size = otherClients.size();
            while (index < size) {
                Object item = otherClients.get(index);
                index++;
                ServiceApi.Client client = (ServiceApi.Client) item;
                resultCode = matcher.getClientAvailability(ConnectingState.certName(this.clientManager),
                        client);
                if (resultCode == 0) {
                    break;
                }
            }
        } else {
            int size2 = signInClients.size();
            // Codes 0, 4, 0 stop at 4, so one unavailable sign-in client fails the whole pass with
            // code 4.
            while (index < size2) {
                Object item = signInClients.get(index);
                index++;
                ServiceApi.Client client = (ServiceApi.Client) item;
                resultCode = matcher.getClientAvailability(ConnectingState.certName(this.clientManager),
                        client);
                if (resultCode != 0) {
                    break;
                }
            }
        }
        if (resultCode == 0) {
            if (ConnectingState.hasCert(this.clientManager)
                    && ConnectingState.getActiveClient(this.clientManager)
                    != null) {
                ConnectingState.getActiveClient(this.clientManager)
                        .disconnect();
            }
            for (ServiceApi.Client client : this.clientHits.keySet()) {
                ConnectionAware reportCallbacks = this.clientHits.get(client);
                // Sign-in clients are matched again; those not returning 0 get a Configurable step
                // that reports them unavailable, the others connect.
                if (!client.requiresSignIn()
                        || matcher.getClientAvailability(ConnectingState.certName(this.clientManager), client) == 0) {
                    client.connect();
                } else {
                    ConnectingState.getRequests(this.clientManager)
                            .postHit(new ReportApiUnavailable(this,
                            this.clientManager, reportCallbacks));
                }
            }
            // Skips the ReportFailure below, which only handles a non-zero code.
            return;
        }
        // The null resolution means the posted failure carries only the code.
        ConnectionResult result = new ConnectionResult(resultCode, null);
        ConnectingState.getRequests(this.clientManager)
                .postHit(new ReportFailure(this, this.clientManager,
                result));
    }
}
