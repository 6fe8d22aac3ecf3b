/*
 * Forwards connection events to a ClientHelper, running each event's steps while holding the
 * helper's lock so that they happen as one unit. A connect handles the bundle, records
 * RESULT_SUCCESS and finishes the helper. A failure records the given result, then finishes. A
 * suspension chooses its branch from the helper's signed-in flag and its last result.
 */
package vendor.play.services.client.common.api.internal;

import android.os.Bundle;

import support.annotation.NonNull;
import support.annotation.Nullable;
import com.google.android.gms.common.ConnectionResult;

import app.platform.mobile.services.common.api.internal.ConnectionListener;

/**
 * A helper class which executes the correct listener calls on {@link ClientHelper}.
 */
public final class StorageHelper implements ConnectionListener {
    public final ClientHelper helper;

    public StorageHelper(ClientHelper h) {
        helper = h;
    }

    /**
     * The marker is ignored; this behaves exactly like the one-argument constructor.
     */
    public StorageHelper(ClientHelper h, AccessMarker marker) {
        this(h);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The lock is taken outside the try, so the finally only unlocks a lock that was actually
        // acquired.
        ClientHelper.getLock(helper).lock();
        try {
            ClientHelper.handleBundle(helper, bundle);
            ClientHelper.lock(helper, ConnectionResult.RESULT_SUCCESS);
            ClientHelper.onFinished(helper);
        } finally {
            ClientHelper.getLock(helper).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(final int i, final boolean z) {
        ClientHelper.getLock(helper).lock();
        try {
            // The null check runs first so isSuccess is never called on a missing result; a null
            // result takes the else branch.
            if (!ClientHelper.isSignedIn(helper) && 
                    ClientHelper.getConnectionResult(helper) != null &&
                    ClientHelper.getConnectionResult(helper).isSuccess()) {
                // Not signed in but the last result succeeded: mark as connecting and pass the cause on.
                ClientHelper.setConnecting(helper, true);
                // This branch passes on only the cause i; the flag z is dropped.
                ClientHelper.registerConnectionFailedListener(helper).onConnectionSuspended(i);
            } else {
                ClientHelper.setConnecting(helper, false);
                // The connecting flag is cleared before both i and z reach handleFailure.
                ClientHelper.handleFailure(helper, i, z);
            } 
        } finally {
            ClientHelper.getLock(helper).unlock();
        } 
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        ClientHelper.getLock(helper).lock();
        try {
            ClientHelper.lock(helper, result);
            ClientHelper.onFinished(helper);
        } finally {
            ClientHelper.getLock(helper).unlock();
        }
    }
}
