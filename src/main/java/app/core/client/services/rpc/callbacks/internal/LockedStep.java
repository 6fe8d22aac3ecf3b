/*
 * Makes a ConnectingState step a Runnable: run() takes that state's lock, calls onSchedule, and
 * releases the lock even if onSchedule throws.
 */
package app.core.client.services.rpc.callbacks.internal;

import app.platform.mobile.services.common.api.internal.ConnectingState;

/** A step of the connecting state, run under its lock. */
public abstract class LockedStep implements Runnable {
    public final ConnectingState manager;

    /**
     * tag is not stored; only manager is kept.
     */
    public LockedStep(ConnectingState manager, Object tag) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The lock is fetched again for unlock, so getLock must return the same lock on both
        // calls.
        ConnectingState.getLock(manager).lock();
        try {
            onSchedule();
        } finally {
            ConnectingState.getLock(manager).unlock();
        }
    }

    public abstract void onSchedule();
}
