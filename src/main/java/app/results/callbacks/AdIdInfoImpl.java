/*
 * Wraps a Play services Status in an exception, so code that catches it can start the status's
 * resolution. Both methods read that Status through getStatus(), which the superclass provides.
 */
package app.results.callbacks;

import androidx.annotation.NonNull;

import app.core.util.async.results.callbacks.StatusException;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class AdIdInfoImpl extends StatusException {

    public AdIdInfoImpl(@NonNull Status status) {
        super(status);
    }

    /**
     * Calls Status.startResolutionForResult, which sends the resolution PendingIntent from the
     * given activity. The result then comes back to that activity with requestCode.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        getStatus().startResolutionForResult(activity, requestCode);
    }

    /**
     * Returns null when the status carries no resolution.
     */
    public PendingIntent getResolution() {
        return getStatus().getResolution();
    }
}
