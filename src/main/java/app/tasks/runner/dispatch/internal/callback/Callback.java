package app.tasks.runner.dispatch.internal.callback;

import app.tasks.runner.dispatch.internal.CompletionSource;

/** Told when a record has been stored and its upload scheduled. */
public interface Callback {
    void onStored(CompletionSource destination, long id);
}
