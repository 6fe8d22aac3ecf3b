/*
 * Callback interface that receives a request together with its response; its single method may
 * throw RemoteException.
 */
package app.core.services.sdk.common.api.support;

import android.os.RemoteException;

import app.core.services.sdk.common.annotations.PublicApi;

@PublicApi
public interface ContinuationCompletionListener<T, U> {
    @PublicApi
    void onComplete(T request, U response) throws RemoteException;
}
