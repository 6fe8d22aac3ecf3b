package app.core.util.async.results.callbacks.client;

import android.content.Context;
import android.os.Looper;
import annotations.core.NonNull;
import app.core.util.async.results.callbacks.Action;
import app.core.util.async.results.callbacks.Action.Attr;
import app.core.util.async.results.callbacks.Response;
import app.core.util.async.results.callbacks.ServiceApi;

/**
 * Client with no connection of its own: every request, looper and context comes from the wrapped
 * ServiceApi.
 */
public final class CertDataService<O extends Attr> extends ConnectionlessApiClient
{

    public final ServiceApi<O> secretPrefix;

    public CertDataService(final ServiceApi<O> secretPrefix)
    {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.secretPrefix = secretPrefix;
    }

    @Override
    public final Looper getLooper()
    {
        return secretPrefix.getLooper();
    }

    /**
     * There is no connection to report, so the callback is dropped and never stored.
     */
    @Override
    public final void registerConnectionCallbacks(final ClientCallback callback)
    {
        // do nothing
    }

    /**
     * Queued on the wrapped ServiceApi; whatever it returns is handed back unchanged.
     */
    @Override
    public final <A extends Action.Client, T extends Requests.Request<? extends Response, A>>
    T enqueue(@NonNull final T request)
    {
        return secretPrefix.enqueue(request);
    }

    @Override
    public final void unregisterConnectionCallbacks(final ClientCallback callback)
    {
        // do nothing
    }

    @Override
    public final <A extends Action.Client, R extends Response, T extends Requests.Request<R, A>>
    T execute(@NonNull final T request)
    {
        return secretPrefix.execute(request);
    }

    @Override
    public final Context getContext()
    {
        return secretPrefix.getContext();
    }
}
