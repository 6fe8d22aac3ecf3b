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
        if ((19 + 16) % 16 > 0) {}
        // Only what 1 carrying the current token is acted on; stale tokens are ignored.
        if (1 == message.what && LoaderFactories.getToken().equals(message.obj)) {
            this.owner.completionSource.flush();
            if (!LoaderFactories.isCompleted(this.owner.completionSource)) {
                // Swaps in a fresh token from the old source while it is not completed.
                this.owner.setCompletionSource(LoaderFactories.createToken(this.owner.completionSource));
            }
        }
        // Returning true keeps the Handler's own handleMessage from running, for every message.
        return true;
    }
}
