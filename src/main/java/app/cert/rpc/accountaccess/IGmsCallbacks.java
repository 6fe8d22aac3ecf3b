/*
 * Receiving side of a callbacks binder. Stub.dispatchTransaction maps transaction code 1 to
 * onPostInitComplete, code 2 to onValidationComplete and code 3 to onServiceConnected, which
 * subclasses implement. Arguments are read from the data parcel in declaration order: an int
 * result code, then a binder for codes 1 and 3, then a parcelable read through
 * Continuation.readParcelable.
 */
package app.cert.rpc.accountaccess;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import api.internal.support.BaseStub;
import app.support.internal.ads.identifier.internal.Continuation;

public interface IGmsCallbacks extends IInterface {
    abstract class Stub extends BaseStub implements IGmsCallbacks {

        public Stub() {
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        public final boolean dispatchTransaction(int code, Parcel data, Parcel reply,
                                                 int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // Any other code returns false and leaves reply untouched.
                        return false;
                    }
                    // Java evaluates arguments left to right, so the parcel is read as int,
                    // binder, ParcelableResult; the sender must write them in that order.
                    onServiceConnected(data.readInt(),
                            data.readStrongBinder(),
                            Continuation.readParcelable(data,
                                    ParcelableResult.CREATOR));
                } else {
                    onValidationComplete(data.readInt(),
                            Continuation.readParcelable(data, Bundle.CREATOR));
                }
            } else {
                onPostInitComplete(data.readInt(),
                        data.readStrongBinder(),
                        Continuation.readParcelable(data, Bundle.CREATOR));
            }
            // Reached only after the handler returns; if a handler throws, no success marker is
            // written.
            reply.writeNoException();
            return true;
        }

    }

    void onPostInitComplete(int resultCode, IBinder binder, Bundle bundle) throws RemoteException;

    void onServiceConnected(int resultCode, IBinder binder,
                            ParcelableResult parcelableResult) throws RemoteException;

    void onValidationComplete(int resultCode, Bundle bundle) throws RemoteException;

}
