/*
 * Continuation that turns a task's Boolean result into success or failure: true completes with a
 * null result, and false throws a StatusException saying the listener was already unregistered.
 */
package app.core.util.async.results.callbacks.client;

import androidx.annotation.NonNull;
import app.core.util.async.results.callbacks.StatusException;
import app.core.util.async.tasks.Continuation;
import app.core.util.async.tasks.Task;
import com.google.android.gms.common.api.Status;

public final class BooleanMapper implements Continuation
{
    @Override
    public final Object apply(@NonNull final Task task) throws Exception
    {
        // A null result fails here on unboxing with a NullPointerException, not a StatusException.
        if (!(Boolean) task.getResult())
        {
            throw new StatusException(new Status(13, "listener already unregistered"));
        }
        return null;
    }
}
