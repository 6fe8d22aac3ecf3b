package app.container;

import android.os.Handler;
import android.os.Looper;

/** Owns the periodic dispatcher and the main-looper handler its flushes run on. */
public final class TaskOwner {
    public PeriodicDispatcher dispatcher;
    public final Handler handler;

    public TaskOwner(PeriodicDispatcher factories) {
        dispatcher = factories;
        handler = new Handler(Looper.getMainLooper(), new CompletionCallback(this));
        factories.handler = handler;
    }

    public void setDispatcher(PeriodicDispatcher factories) {
        dispatcher = factories;
    }
}
