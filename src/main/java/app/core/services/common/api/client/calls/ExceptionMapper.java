package app.core.services.common.api.client.calls;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * The status a failed remote call stands for.
 */
public final class ExceptionMapper {

    private ExceptionMapper() {
    }

    public static Status map(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
