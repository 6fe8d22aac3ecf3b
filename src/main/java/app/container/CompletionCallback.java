/*
 * Handler callback that, for a what equal to 1 message carrying the dispatcher token, flushes the
 * owner's dispatcher and, unless that dispatcher is completed, sets a new one built from it.
 */
package app.container;

import android.os.Handler;
import android.os.Message;

public final class CompletionCallback implements Handler.Callback {
    public final TaskOwner owner;

    public CompletionCallback(TaskOwner taskOwner) {
        this.owner = taskOwner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (1 == message.what && PeriodicDispatcher.getToken().equals(message.obj)) {
            this.owner.dispatcher.flush();
            if (!PeriodicDispatcher.isCompleted(this.owner.dispatcher)) {
                this.owner.setDispatcher(PeriodicDispatcher.createToken(this.owner.dispatcher));
            }
        }
        // Returning true for every message stops the Handler's own handleMessage from running,
        // even for ignored messages.
        return true;
    }
}
