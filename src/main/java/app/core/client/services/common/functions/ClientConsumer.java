package app.core.client.services.common.functions;

import android.os.RemoteException;

/**
 * Runs a remote call on a client with the task source it completes.
 */
public interface ClientConsumer<A, B> {

    void execute(A client, B taskSource) throws RemoteException;
}
