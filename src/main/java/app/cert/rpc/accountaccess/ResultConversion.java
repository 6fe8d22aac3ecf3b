package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Makes the result a failed call stands for out of its status.
 */
public final class ResultConversion {

    private ResultConversion() {
    }

    public interface ResultConverter {
        Result toResult(Status status);
    }
}
