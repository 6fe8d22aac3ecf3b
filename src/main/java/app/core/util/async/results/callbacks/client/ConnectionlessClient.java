/*
 * Adapts a ConnectionEntry to the GoogleApiClient interface that API method implementations
 * expect, for use where no connection is managed. The looper and context are read from the entry
 * held at construction, and enqueue and execute hand their request to that entry. Registering or
 * unregistering connection callbacks is accepted but ignored.
 */
package app.core.util.async.results.callbacks.client;

import android.content.Context;
import android.os.Looper;
import androidx.annotation.NonNull;
import app.cert.rpc.core.common.results.callbacks.ConnectionEntry;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import vendor.play.services.client.common.api.internal.PlaceholderApiClient;

public final class ConnectionlessClient<O> extends PlaceholderApiClient
{

    public final ConnectionEntry<O> entry;

    public ConnectionlessClient(final ConnectionEntry<O> entry)
    {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.entry = entry;
    }

    @Override
    public final Looper getLooper()
    {
        return entry.looper;
    }

    /**
     * The callback is dropped: this client keeps no callbacks, so none is ever run from here.
     */
    @Override
    public final void registerConnectionCallbacks(final GoogleApiClient.ConnectionCallbacks callback)
    {
        // do nothing
    }

    /**
     * The request goes to the entry unchanged, and the caller gets back whatever the entry
     * returns, typed as the caller's own request type.
     */
    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>>
    T enqueue(@NonNull final T request)
    {
        return entry.enqueue(request);
    }

    /**
     * This matches registerConnectionCallbacks: nothing was stored, so there is nothing to remove.
     */
    @Override
    public final void unregisterConnectionCallbacks(final GoogleApiClient.ConnectionCallbacks callback)
    {
        // do nothing
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>>
    T execute(@NonNull final T request)
    {
        return entry.execute(request);
    }

    @Override
    public final Context getContext()
    {
        return entry.context;
    }
}
