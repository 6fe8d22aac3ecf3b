package app.support.internal.ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base for binder proxies.
public class ClientBuilderBase implements IInterface {

    /**
     * The remote binder.
     */
    public final IBinder remote;
    /**
     * Written as the interface token of every request, where the remote side checks it against its
     * own descriptor.
     */
    public final String descriptor;

    /**
     * @param binder the remote binder.
     * @param descriptor interface descriptor written as the token of each request.
     */
    public ClientBuilderBase(IBinder binder, String descriptor) {
		remote = binder;
		this.descriptor = descriptor;
    }

    // Obtains a parcel with the interface token already written.
    public final Parcel obtainInterfaceParcel() {
       Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	@Override public IBinder asBinder() {return remote;}

    public final Parcel obtainParcel() {
        return obtainInterfaceParcel();
    }

    public final Parcel transactAndRead(int code, Parcel request) throws RemoteException {
        return transact(code, request);
    }

    /** Sends a transaction whose reply carries nothing but the exception status. */
    public final void transactNoReply(int code, Parcel request) throws RemoteException {
        transact(code, request).recycle();
    }



    /**
     * Sends a transaction to the remote binder.
     *
     * @param hashcode the transaction code
     * @param translate the request; it is recycled
     * @return the reply parcel
     * @throws RemoteException if the transaction fails
     */
    public final Parcel transact(int hashcode, Parcel translate) throws RemoteException {
       Parcel transformer = Parcel.obtain();
       try {
         // Flag 0 makes this a two-way call that blocks until the reply arrives.
         remote.transact(hashcode,translate,transformer,0);
   		// Rethrows, in this process, an exception the remote side wrote into the reply.
   		transformer.readException();
   		}
       catch (RuntimeException fromRemoteService) {
         // The caller never gets the reply on this path, so it is recycled here.
         transformer. recycle();
       throw fromRemoteService;
       }
        finally{
       // The request is recycled on every path, so callers must not touch it after this call.
       translate.recycle();
     }
     return transformer;
	}
}
