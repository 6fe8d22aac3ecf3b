/*
 * Client proxy for a remote certificate-data binder service: each method sends a fixed transaction
 * code via the inherited transact helper, reads one reply value, then recycles the reply parcel.
 */
package app.cert.rpc.accountaccess;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;
import app.cert.rpc.core.common.accountaccess.CertDataService;
import app.ui.binding.ObjectWrapper;

public final class CertDataProxy
        extends ClientBuilderBase
        implements CertDataService {
            
    public CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final ObjectWrapper getWrapper()
            throws RemoteException {
        // Code 1 selects this call; asInterface wraps the returned binder.
        Parcel parcel = transact(1, obtainParcel());
        ObjectWrapper wrapper =
                ObjectWrapper.Stub.asInterface(
                        parcel.readStrongBinder()
                        );
        parcel.recycle();
        return wrapper;
    }
    
    @Override
    public final int getHashCode() throws RemoteException {
        // Code 2 selects this call; the reply holds one int.
        Parcel parcel = transact(2, obtainParcel());
        int source = parcel.readInt();
        parcel.recycle();
        return source;
    }
}
