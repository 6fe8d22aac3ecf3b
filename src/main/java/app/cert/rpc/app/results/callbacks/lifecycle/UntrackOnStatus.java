/*
 * A status listener that drops a pending result from its holder's tracked results when the result
 * completes.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Stops tracking a pending result once it completes.
 */
public final class UntrackOnStatus implements PendingResult.StatusListener {

    public final CancelHolder holder;
    public final BasePendingResult<?> result;

    public UntrackOnStatus(CancelHolder holder, BasePendingResult<?> result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onComplete(Status status) {
        // The status is never read, so the result is untracked whether it succeeded, failed or was
        // cancelled.
        CancelHolder.getResults(holder).remove(result);
    }
}
