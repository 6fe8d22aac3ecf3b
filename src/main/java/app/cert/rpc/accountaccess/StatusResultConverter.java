package app.cert.rpc.accountaccess;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class StatusResultConverter implements ResultConversion.ResultConverter {

    @Override
    public final Result toResult(Status status) {
        // Delegates the whole conversion, including any status, to StatusResults.
        return StatusResults.toResult(status);
    }
}
