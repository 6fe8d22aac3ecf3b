package app.core.services.sdk.common.api.support;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import app.cert.rpc.ErrorDialogFactory;

/**
 * A lifecycle callback that asks the user to resolve a services error on its host activity. The
 * error dialog's button starts the resolution; an error with no dialog, or a canceled dialog, is
 * handed to onErrorResult.
 */
public abstract class Config extends LifecycleCallback implements DialogInterface.OnCancelListener {

    public final ErrorDialogFactory availability = ErrorDialogFactory.getInstance();
    private ConnectionResult pending;
    private int pendingRequestCode;

    protected Config(LifecycleFragment fragment) {
        super(fragment);
    }

    public void showErrorNotification(ConnectionResult result, int requestCode) {
        pending = result;
        pendingRequestCode = requestCode;
        Activity activity = mLifecycleFragment.getLifecycleActivity();
        if (activity == null || !availability.showErrorDialog(activity, result.getErrorCode(), requestCode, this)) {
            onErrorResult(result, requestCode);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (pending != null) {
            onErrorResult(pending, pendingRequestCode);
        }
    }

    protected abstract void onErrorResult(ConnectionResult result, int requestCode);
}
