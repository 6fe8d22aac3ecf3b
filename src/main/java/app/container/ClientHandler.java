/*
 * Android Handler that runs on the given looper and turns messages with what equal to 1 into a
 * listener callback carrying the container and the message's payload as a string; other codes only
 * log a warning.
 */
package app.container;

import android.os.Looper;
import android.os.Message;

public final class ClientHandler extends android.os.Handler {
    public final ContainerHolder.ContainerAvailableListener listener;
    public final Container container;

    public ClientHandler(Container container, ContainerHolder.ContainerAvailableListener listener, Looper looper) {
        super(looper);
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (1 == msg.what) {
            // msg.obj must be a String or null, or the cast throws ClassCastException.
            this.listener.callback(this.container, (String) msg.obj);
        } else {
            ContainerLog.warn("Don't know how to handle this message.");
        }
    }
}
