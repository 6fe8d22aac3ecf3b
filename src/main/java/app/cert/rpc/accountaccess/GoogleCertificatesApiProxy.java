package app.cert.rpc.accountaccess;

import app.cert.rpc.BuilderAccess;
import app.ipc.binder.BinderProxy;
import app.ipc.binder.ParcelUtils;
import app.ui.binding.ObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesApiProxy extends BinderProxy implements ConnectionListener {

    public GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean checkCertificate(BuilderAccess builderAccess, ObjectWrapper objectWrapper) throws RemoteException {
        // Argument order must match what the remote side reads for transaction 5. The reply parcel
        // is recycled only after its boolean is read.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeInterface(obtainParcel, builderAccess);
        ParcelUtils.writeParcelable(obtainParcel, objectWrapper);
        Parcel transact = transact(5, obtainParcel);
        boolean readBoolean = ParcelUtils.readBoolean(transact);
        transact.recycle();
        return readBoolean;
    }
}
