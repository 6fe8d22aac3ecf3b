package app.cert.rpc.accountaccess;

import android.os.IInterface;
import android.os.RemoteException;

import app.cert.rpc.BuilderAccess;
import app.ui.binding.ObjectWrapper;

/**
 * The certificates API: whether a package is signed with an accepted certificate.
 */
public interface ConnectionListener extends IInterface {

    boolean checkCertificate(BuilderAccess builderAccess, ObjectWrapper objectWrapper) throws RemoteException;
}
