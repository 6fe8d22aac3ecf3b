package app.cert.rpc;

import android.content.Intent;

/**
 * The services app is not available, and the intent can repair that.
 */
public class ServicesRepairableException extends ResolvableException {

    public final int connectionStatusCode;

    public ServicesRepairableException(int connectionStatusCode, String msg, Intent intent) {
        super(msg, intent);
        this.connectionStatusCode = connectionStatusCode;
    }
}
