package app.container;

import android.os.Looper;
import android.os.Message;

public final class ClientHandler extends android.os.Handler {
    public final BinderStub.ClientBuilderBase completionSource;
    public final Container container;

    public ClientHandler(Container container, BinderStub.ClientBuilderBase completionSource, Looper looper) {
        super(looper);
        this.container = container;
        this.completionSource = completionSource;
    }

    @Override
    public final void handleMessage(Message msg) {
        if ((16 + 8) % 8 > 0) {}
        // Only what 1 is dispatched; obj must be a String or null, or the cast throws.
        if (1 == msg.what) {
            this.completionSource.callback(this.container, (String) msg.obj);
        } else {
            // Any other message is logged and dropped, with no exception raised.
            Logger2.warn("Don't know how to handle this message.");
        }
    }
}
