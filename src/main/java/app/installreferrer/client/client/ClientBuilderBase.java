/*
 * Acts as a client proxy over a binder for the install referrer service. newRequestParcel starts a
 * request stamped with the service descriptor, the caller writes arguments, then sendRequest
 * transacts it and returns the reply, which the caller then owns.
 */
package app.installreferrer.client.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ClientBuilderBase
        implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ClientBuilderBase(IBinder binder) {
        this.binder = binder;
        // Written into every request as the interface token, so the remote side can check which
        // interface is being called.
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    public final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Sends the request as transaction 1 and returns the reply; the request parcel is always recycled.
    public final Parcel sendRequest(Parcel request)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(1, request, reply, 0);
            // Throws here if the service wrote an exception into the reply header.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }
}
