package app.platform.mobile.services.common.internal.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.support.internal.ads.identifier.internal.ClientBuilderBase;

/**
 * The callbacks the common service answers on: the status of a call.
 */
public interface CommonCallbacks extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.common.internal.service.ICommonCallbacks";

    void onStatus(int status) throws RemoteException;

    /** The callbacks as the service sees them, across the binder. */
    final class Proxy extends ClientBuilderBase implements CommonCallbacks {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public void onStatus(int status) throws RemoteException {
            Parcel data = obtainParcel();
            data.writeInt(status);
            transactNoReply(1, data);
        }
    }
}
