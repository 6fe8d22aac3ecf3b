/*
 * Binder interface for registering callbacks through which the remote service reports status
 * codes.
 */
package app.platform.mobile.services.common.internal.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface CommonService extends IInterface {
  void setCallback(CommonCallbacks setCallbckRequest) throws RemoteException;


}
