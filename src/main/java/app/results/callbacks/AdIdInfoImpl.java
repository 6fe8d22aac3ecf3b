package app.results.callbacks;

import ConcurrencyAnnotations.annotation.NonNull;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class AdIdInfoImpl extends BinderStub {

    public AdIdInfoImpl(@NonNull Status status) {
        super(status);
    }

    /**
     * Delegates to the inherited lock and may throw IntentSender.SendIntentException.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        lock.startResolution(activity, requestCode);
    }

    /**
     * Returns whatever lock.getName() yields.
     */
    public PendingIntent getResolution() {
        return lock.getName();
    }
}
