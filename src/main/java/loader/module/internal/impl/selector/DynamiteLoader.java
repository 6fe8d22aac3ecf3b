/*
 * Declares the remote calls of a module loader: module versions looked up by module id, and module
 * objects created for a given version. Contexts and results pass as ObjectWrapper values, and each
 * call can throw RemoteException.
 */
package loader.module.internal.impl.selector;

import android.os.IInterface;
import android.os.RemoteException;

import app.ui.binding.ObjectWrapper;

/**
 * The dynamite module loader of the services app: module versions and module contexts.
 */
public interface DynamiteLoader extends IInterface {

    int getModuleVersion(ObjectWrapper context, String moduleId, boolean updateIfNeeded) throws RemoteException;

    ObjectWrapper createModuleWrapper(ObjectWrapper context, String moduleId, int version) throws RemoteException;

    int getApiVersion() throws RemoteException;

    ObjectWrapper createModule(ObjectWrapper context, String moduleId, int version) throws RemoteException;

    int getRemoteModuleVersion(ObjectWrapper context, String moduleId, boolean updateIfNeeded) throws RemoteException;
}
