/*
 * Server and client sides of a certificate-data Binder interface. asInterface gives callers a
 * CertDataService: the object found in this process if there is one, otherwise a CertDataProxy
 * around the binder. dispatchTransaction answers incoming calls by code. Code 1 returns the
 * wrapper from getWrapper, code 2 returns the int from getHashCode, and any other code returns
 * false.
 */
package app.cert.rpc.core.common.accountaccess;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.binding.ObjectWrapper;
import api.internal.support.BaseStub;
import app.cert.rpc.accountaccess.CertDataProxy;
import app.support.internal.ads.identifier.internal.Continuation;

public abstract class CertDataServiceStub extends BaseStub implements CertDataService {
    public static CertDataService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor as the constructor, so a binder in this process is returned as
        // is and skips the proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertDataService) {
            return (CertDataService) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    public CertDataServiceStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            ObjectWrapper wrapper = getWrapper();
            // The no-exception header must come before the payload, because callers read that
            // status first.
            parcel2.writeNoException();
            Continuation.writeInterface(parcel2, wrapper);
            return true;
        } else if (i != 2) {
            // Returning false marks the code as not handled here.
            return false;
        } else {
            int code = getHashCode();
            parcel2.writeNoException();
            parcel2.writeInt(code);
            return true;
        }
    }
}
