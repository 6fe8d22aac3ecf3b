package app.cert.rpc.accountaccess;

import android.os.IInterface;
import android.os.RemoteException;

import app.cert.rpc.CertificateQuery;
import app.ui.binding.ObjectWrapper;

/**
 * The certificates API: whether a package is signed with an accepted certificate.
 */
public interface IGoogleCertificatesApi extends IInterface {

    boolean checkCertificate(CertificateQuery builderAccess, ObjectWrapper objectWrapper) throws RemoteException;
}
