package app.cert.rpc.app.results.callbacks.lifecycle;

import android.os.RemoteException;

import app.core.util.async.tasks.TaskSource;
import app.lib.sdk.cert.rpc.Feature;

/**
 * A registered listener: how it was registered and how it is unregistered.
 */
public final class PendingEntry {

    public final Registration registration;
    public final Unregistration unregistration;

    public PendingEntry(Registration registration, Unregistration unregistration) {
        this.registration = registration;
        this.unregistration = unregistration;
    }

    public interface Registration {
        Feature[] getRequiredFeatures();

        /** Whether missing features are resolved before the registration runs. */
        boolean isLocked();

        /** Drops the registered listener once it is unregistered. */
        void getTask();
    }

    public interface Unregistration {
        /** Unregisters the listener from the client; the source gets whether it was removed. */
        void relay(Object client, TaskSource<Boolean> source) throws RemoteException;
    }
}
