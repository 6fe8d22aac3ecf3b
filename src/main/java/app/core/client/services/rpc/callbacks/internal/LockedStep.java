package app.core.client.services.rpc.callbacks.internal;

import app.platform.mobile.services.common.api.internal.ClientManager;

/** A step of the connecting state, run under its lock. */
public abstract class LockedStep implements Runnable {
    public final ClientManager manager;

    public LockedStep(ClientManager manager, Object tag) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ClientManager.getLock(manager).lock();
        try {
            onSchedule();
        } finally {
            ClientManager.getLock(manager).unlock();
        }
    }

    public abstract void onSchedule();
}
