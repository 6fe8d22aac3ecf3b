/*
 * Routes each result by its status: successes go to onSuccess, failures hand their Status to
 * onFailure and, when the result is a CommonServiceProxy, are then released.
 */
package app.results.callbacks;

import com.google.android.gms.common.api.Result;

import androidx.annotation.NonNull;

import android.util.Log;

import app.results.annotations.ResultCallbackOverride;

import com.google.android.gms.common.api.Status;

public abstract class IAccountAccessor<R extends Result>  implements ConnectionRequest<R> {
    /**
     * Final, so subclasses cannot skip this status-based routing.
     */
    @Override
    @ResultCallbackOverride
    public final void onResult(@NonNull R requestServer) {
        Status localContainerHolder = requestServer.getStatus();
        if (localContainerHolder.isSuccess()) {
            onSuccess(requestServer);
        } else {
            onFailure(localContainerHolder);
            // A failed result still holds resources that must be freed
            if (requestServer instanceof CommonServiceProxy) {
                try {
                    ((CommonServiceProxy) requestServer).release();
                } catch (RuntimeException e) {
                    // A release error is logged and swallowed, so onResult returns normally after
                    // onFailure has run.
                    Log.w("ResultCallbacks", "Unable to release " + requestServer, e);
                }
            }

        }
    }



    /**
     * onResult never releases a successful result itself.
     */
    public abstract void onSuccess(@NonNull R api);

    public abstract void onFailure(@NonNull Status status);


}
