/*
 * Unpacks transaction 1 from the binder into a call to onStatus, which the subclasses implement.
 */
package app.platform.mobile.services.common.internal.service;

import android.os.Parcel;
import android.os.RemoteException;

import api.internal.support.BaseStub;

/**
 * The receiving side of the common callbacks: transaction 1 carries a status.
 */
public abstract class CommonCallbacksStub extends BaseStub implements CommonCallbacks {

    public CommonCallbacksStub() {
        super(DESCRIPTOR);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code is reported as unhandled by returning false.
        if (code != 1) {
            return false;
        }
        onStatus(data.readInt());
        // The reply is written only after onStatus returns, so a RemoteException thrown there
        // skips it.
        reply.writeNoException();
        return true;
    }
}
