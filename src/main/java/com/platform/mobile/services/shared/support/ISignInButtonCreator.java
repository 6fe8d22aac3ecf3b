/*
 * Declares a Binder interface with two calls. Each takes a wrapped object plus either two ints or
 * a SignInButtonConfig, returns a wrapped object, and may throw RemoteException.
 */
package com.platform.mobile.services.shared.support;

import android.os.IInterface;
import android.os.RemoteException;
import app.ui.binding.ObjectWrapper;

public interface ISignInButtonCreator
        extends IInterface {

    public abstract ObjectWrapper notifyListenerStatus(ObjectWrapper obj, int firstValue, int secondValue)
            throws RemoteException;

    public abstract ObjectWrapper notifyListener(ObjectWrapper obj, SignInButtonConfig client)
            throws RemoteException;
}
