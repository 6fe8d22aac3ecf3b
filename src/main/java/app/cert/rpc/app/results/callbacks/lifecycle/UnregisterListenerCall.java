/*
 * Unregisters a listener as an ApiCall that completes a Boolean task. The PendingEntry stored
 * under this call's key supplies the required features, whether missing ones are resolved first,
 * and the unregistration run against the client.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

import android.os.RemoteException;
import app.core.services.common.api.client.calls.ApiCall;
import app.core.services.common.api.client.calls.CallDispatcher;
import app.lib.sdk.cert.rpc.Feature;
import app.core.util.async.tasks.TaskSource;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Removes the pending entry under the key and hands on its result
public final class UnregisterListenerCall extends ApiCall<Boolean> {
    public final ListenerRegistrations.PendingRequest<?> request;

    public UnregisterListenerCall(ListenerRegistrations.PendingRequest<?> request, TaskSource<Boolean> taskSource) {
        super(4, taskSource);
        this.request = request;
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures(CallDispatcher.Request<?> pendingRequest) {
        // A lookup only: the entry stays in place until doExecute removes it, and with no entry no
        // features are required.
        PendingEntry pendingEntry = pendingRequest.getPendingEntries().get(this.request);
        if (pendingEntry != null) {
            return pendingEntry.registration.getRequiredFeatures();
        }
        return null;
    }

    @Override
    public final boolean isAutoResolve(CallDispatcher.Request<?> pendingRequest) {
        PendingEntry pendingEntry = pendingRequest.getPendingEntries().get(this.request);
        return pendingEntry != null && pendingEntry.registration.isLocked();
    }

    @Override
    public final void clearRegistration(@NonNull CancelHolder cancelHolder, boolean flag) {
    }

    @Override
    public final void doExecute(CallDispatcher.Request<?> pendingRequest) throws RemoteException {
        PendingEntry pendingEntry;
        block3: {
            // Removing first means a second unregistration of the same key finds no entry and
            // completes with false instead of unregistering twice.
            pendingEntry = pendingRequest.getPendingEntries().remove(this.request);
            if (pendingEntry != null) break block3;
            this.taskSource.trySetResult(Boolean.FALSE);
            return;
        }
        // Hands the entry's outcome to this call's task source under the request key.
        pendingEntry.unregistration.relay(pendingRequest.getClient(), this.taskSource);
        // Runs after the relay, so the registration drops its listener only once the
        // unregistration has been handed to the client.
        pendingEntry.registration.getTask();
    }
}
