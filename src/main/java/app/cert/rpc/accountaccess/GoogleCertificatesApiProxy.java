/*
 * Client-side binder proxy that sends a certificate query and a wrapped object to a remote service
 * and reads a single boolean answer back.
 */
package app.cert.rpc.accountaccess;

import app.cert.rpc.CertificateQuery;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;
import app.support.internal.ads.identifier.internal.Continuation;
import app.ui.binding.ObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesApiProxy extends ClientBuilderBase implements IGoogleCertificatesApi {

    public GoogleCertificatesApiProxy(IBinder iBinder) {
        // The binder and the interface descriptor string both go to the base class, which uses
        // them for the outgoing transactions.
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    /**
     * Writes the query as a parcelable and then the wrapper as a binder interface, in that order,
     * because the receiver reads the parcel in the same sequence. It sends transaction code 5,
     * reads one boolean from the reply, and recycles the reply parcel before returning.
     */
    @Override
    public final boolean checkCertificate(CertificateQuery builderAccess, ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        Continuation.writeParcelable(obtainParcel, builderAccess);
        Continuation.writeInterface(obtainParcel, objectWrapper);
        Parcel transact = transact(5, obtainParcel);
        boolean readBoolean = Continuation.readBoolean(transact);
        transact.recycle();
        return readBoolean;
    }
}
