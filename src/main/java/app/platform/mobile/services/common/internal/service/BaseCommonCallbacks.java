package app.platform.mobile.services.common.internal.service;

import android.os.RemoteException;

/**
 * Base for callbacks; subclasses override onStatus to act on the reported code.
 */
public class BaseCommonCallbacks extends CommonCallbacksStub {

  // Ignores the reported status by default.
  @Override
  public void onStatus(int status) throws RemoteException {

  }
}
