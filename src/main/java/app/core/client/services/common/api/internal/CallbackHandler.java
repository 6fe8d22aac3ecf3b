/*
 * Dispatches each message by its what code to static callbacks on the stored ApiClientImpl: 1
 * reports a connection, 2 a disconnection, and any other code is only logged as a warning.
 */
package app.core.client.services.common.api.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.platform.mobile.services.common.api.internal.ApiClientImpl;

public final class CallbackHandler
        extends api.internal.support.BaseHandler {
    public final ApiClientImpl connectionFactory;

    public CallbackHandler(ApiClientImpl connectionFactory, Looper looper) {
        super(looper);
        this.connectionFactory = connectionFactory;
    }

    @Override
    public final void handleMessage(Message message) {
        int n = message.what;
        if (n == 1) {
            // The stored client is passed in explicitly because the callbacks are static.
            ApiClientImpl.onConnected(this.connectionFactory);
        } else if (n == 2) {
            ApiClientImpl.onDisconnected(this.connectionFactory);
        } else {
            // 31 is only the starting capacity; the builder grows if needed.
            StringBuilder stringBuilder = new StringBuilder(31);
            stringBuilder.append("Unknown message id: ");
            stringBuilder.append(n);
            Log.w("GoogleApiClientImpl", stringBuilder.toString());
        }
    }
}
