package app.core.util.async.results.callbacks.client;

import annotations.core.NonNull;
import app.core.util.async.results.callbacks.StatusException;
import app.core.util.async.tasks.Mapper;
import app.core.util.async.tasks.Result;
import com.google.android.gms.common.api.Status;

/**
 * Turns a Boolean result into pass or fail; on success the mapped value is always null.
 */
public final class BooleanMapper implements Mapper
{
    @Override
    public final Object apply(@NonNull final Result result) throws Exception
    {
        // False fails with status 13; a null value throws NullPointerException when unboxed.
        if (!(Boolean) result.getValue())
        {
            throw new StatusException(new Status(13, "listener already unregistered"));
        }
        return null;
    }
}
