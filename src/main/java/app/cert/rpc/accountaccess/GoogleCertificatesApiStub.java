/*
 * Server-side base for the certificates API, registered under its interface descriptor. Its static
 * helper turns a binder into an IGoogleCertificatesApi.
 */
package app.cert.rpc.accountaccess;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends api.internal.support.BaseStub implements IGoogleCertificatesApi {

    protected GoogleCertificatesApiStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
    /**
     * A null binder gives null. A local implementation is returned directly; otherwise a
     * GoogleCertificatesApiProxy wraps the binder.
     */
    public static IGoogleCertificatesApi getInstance(IBinder binder) {
        if (binder != null) {
            // A binder from this process returns its local object and needs no proxy, but only
            // when this descriptor matches the one given to the constructor.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
            if ((queryLocalInterface instanceof IGoogleCertificatesApi)) {
                return (IGoogleCertificatesApi) queryLocalInterface;
            }
            return new GoogleCertificatesApiProxy(binder);
        }
        return null;
    }

}
