/*
 * Sends each loader call across a binder by obtaining a parcel, writing the arguments in a fixed
 * order, transacting under a per-method code and reading one reply value. The write order and the
 * codes 2 through 6 have to match what the remote side reads, so reordering writes or swapping
 * codes breaks that call. Integer replies are returned as versions, and binder replies are turned
 * back into object wrappers.
 */
package loader.module.internal.impl.selector;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.binding.ObjectWrapper;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;
import app.support.internal.ads.identifier.internal.Continuation;

/**
 * Binder proxy for the remote dynamite loader; each call writes its arguments and
 * sends them under a fixed transaction code.
 */
public final class DynamiteLoaderProxy extends ClientBuilderBase implements DynamiteLoader {

	public DynamiteLoaderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
	}

	@Override
	public final int getModuleVersion(ObjectWrapper objectWrapper, String str, boolean z)
			throws RemoteException {
		Parcel data = obtainParcel();
		Continuation.writeInterface(data,
				objectWrapper);
		data.writeString(str);
		Continuation.writeBoolean(data,
				z);
		// Code 3 carries the same argument layout as code 5 in getRemoteModuleVersion; only the
		// code tells the remote side which lookup to run.
		Parcel varient = transact(3, data);
		int i = varient.readInt();
		// The result is copied out before recycle, because a recycled parcel may be reused.
		varient.recycle();
		return i;
	}

	@Override
	public final ObjectWrapper createModuleWrapper(ObjectWrapper
			objectWrapper, String str, int i) throws RemoteException {
		Parcel data = obtainParcel();
		Continuation.writeInterface(data,
				objectWrapper);
		data.writeString(str);
		data.writeInt(i);
		Parcel varient = transact(2, data);
		// The returned binder is turned into an ObjectWrapper through asInterface, so callers
		// never handle the raw binder.
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(varient.readStrongBinder());
		varient.recycle();
		return wrapper;
	}

	@Override
	public final int getApiVersion() throws RemoteException {
		// No arguments are written, so the request holds only what obtainParcel puts in it.
		Parcel data = obtainParcel();
		Parcel varient = transact(6, data);
		int i = varient.readInt();
		varient.recycle();
		return i;
	}

	@Override
	public final ObjectWrapper createModule(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
		Parcel data = obtainParcel();
		Continuation.writeInterface(data, objectWrapper);
		data.writeString(str);
		data.writeInt(i);
		Parcel varient = transact(4, data);
		ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(varient.readStrongBinder());
		varient.recycle();
		return wrapper;
	}

	@Override
	public final int getRemoteModuleVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException {
		Parcel data = obtainParcel();
		Continuation.writeInterface(data, objectWrapper);
		data.writeString(str);
		Continuation.writeBoolean(data, z);
		Parcel varient = transact(5, data);
		int readInt = varient.readInt();
		varient.recycle();
		return readInt;
	}
}
