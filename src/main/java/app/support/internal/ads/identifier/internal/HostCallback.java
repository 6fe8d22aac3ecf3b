/*
 * Proxy for the remote advertising ID service: each method writes the descriptor token and any
 * argument, sends the request with a fixed transaction code through transact, reads one value from
 * the reply and recycles it.
 */
package app.support.internal.ads.identifier.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Proxy for the remote advertising ID service.
public final class HostCallback extends ClientBuilderBase implements AdvertisingIdInterface {

	public HostCallback(IBinder binder){super(binder,"com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

}


	@Override public final String getId()throws RemoteException{
    Parcel transfer1=transact(1,obtainInterfaceParcel());
    String temp=transfer1.readString();transfer1.recycle();
       return temp;
	}

	@Override public final boolean setLimitAdTracking(boolean x)throws RemoteException{
     // transact recycles the request, so transfer is reassigned to the reply before the boolean is
     // read.
     Parcel transfer=obtainInterfaceParcel();Continuation.writeBoolean(transfer,x);transfer=transact(2,transfer);
    boolean expected=Continuation.readBoolean(transfer);transfer.recycle();
       return expected;
	}

	@Override public final boolean isLimitAdTrackingEnabled()throws RemoteException{
    // The result comes back as an int, and any nonzero value reads as true.
    Parcel transfer=transact(6,obtainInterfaceParcel());boolean expected=Continuation.readBoolean(transfer);transfer.recycle();
       return expected;
	}

}
