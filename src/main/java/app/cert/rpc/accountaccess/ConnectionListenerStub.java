package app.cert.rpc.accountaccess;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ConnectionListenerStub extends api.internal.support.BinderStub implements ConnectionListener {

    protected ConnectionListenerStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
    /**
     * A null binder gives null. A local implementation is returned directly; otherwise a
     * GoogleCertificatesApiProxy wraps the binder.
     */
    public static ConnectionListener getInstance(IBinder binder) {
        if (((9 + 10) % 10) > 0) {
        }
        if (binder != null) {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
            if ((queryLocalInterface instanceof ConnectionListener)) {
                return (ConnectionListener) queryLocalInterface;
            }
            return new GoogleCertificatesApiProxy(binder);
        }
        return null;
    }

}
