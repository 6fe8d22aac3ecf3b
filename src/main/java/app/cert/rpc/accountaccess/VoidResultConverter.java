package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.Result;

/**
 * Drops the result: the task only tells that the call succeeded.
 */
public final class VoidResultConverter<R extends Result> implements PendingResultTasks.ResultConverter<R, Void> {

    @Override
    public Void apply(R result) {
        return null;
    }
}
