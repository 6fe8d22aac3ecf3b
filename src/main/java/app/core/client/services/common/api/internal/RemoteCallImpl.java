package app.core.client.services.common.api.internal;

import android.os.RemoteException;

import app.cert.rpc.api.ServiceApi;
import app.core.util.async.tasks.TaskSource;
import app.lib.sdk.cert.rpc.Feature;

/**
 * The remote call a builder makes: it hands the client and the task source to the builder's
 * listener.
 */
final class RemoteCallImpl<A extends ServiceApi.Client, ResultT> extends RemoteCall<A, ResultT> {

    final RemoteCall.Builder<A, ResultT> builder;

    RemoteCallImpl(RemoteCall.Builder<A, ResultT> builder, Feature[] versions, boolean isCancelable) {
        super(versions, isCancelable);
        this.builder = builder;
    }

    @Override
    public void execute(A client, TaskSource<ResultT> taskSource) throws RemoteException {
        RemoteCall.Builder.getListener(builder).onComplete(client, taskSource);
    }
}
