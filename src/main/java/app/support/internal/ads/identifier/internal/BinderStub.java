/*
 * Binder base whose onTransact and asBinder both throw NoSuchMethodError, so it can neither answer
 * transactions nor hand out a binder; AdvertisingIdStub extends it.
 */
package app.support.internal.ads.identifier.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

	public static Action lock;

	@Override public boolean onTransact(int currentRequest,Parcel data,Parcel reply,int something)throws RemoteException {
		throw new NoSuchMethodError();
	}

	@Override public IBinder asBinder() {
		throw new NoSuchMethodError();
	}
}
