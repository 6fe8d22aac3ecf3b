package app.cert.rpc.core.common.accountaccess;

import android.os.IInterface;
import android.os.RemoteException;

import app.ui.binding.ObjectWrapper;

/**
 * Certificate data: the wrapped certificate bytes and their hash code.
 */
public interface CertDataService extends IInterface {

    ObjectWrapper getWrapper() throws RemoteException;

    int getHashCode() throws RemoteException;
}
