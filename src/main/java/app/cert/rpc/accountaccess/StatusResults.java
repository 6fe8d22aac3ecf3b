package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * A status is its own result.
 */
public final class StatusResults {

    private StatusResults() {
    }

    public static Result toResult(Status status) {
        return status;
    }
}
