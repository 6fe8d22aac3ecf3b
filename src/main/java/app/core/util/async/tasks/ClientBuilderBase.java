package app.core.util.async.tasks;

import androidx.annotation.NonNull;

/**
 * A cancellation token, given by BinderStub (the token source).
 */
public abstract class ClientBuilderBase {

    public abstract boolean isDone();

    @NonNull
    public abstract ClientBuilderBase whenComplete(@NonNull Action action);
}
