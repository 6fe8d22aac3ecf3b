package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Continuation which passes the stored items on as a list.
 */
@SuppressWarnings({"unused"})
public final class WhenAllContinuation implements Continuation {

    // the stored items
    public final Collection items;

    // creates a new instance from the item collection
    public WhenAllContinuation(final Collection items) {
        this.items = items;
    }

    // copies the items into a list and passes it on
    @Override
    public final Object apply(@NonNull final Task task) throws Exception {
        // The items are copied on each call, so later changes to the stored collection do not
        // alter a list already passed on. The incoming task is ignored.
        List lst = new ArrayList();
        lst.addAll(items);
        TaskImpl<List> result = new TaskImpl<>();
        result.setResult(lst);
        return result;
    }
}
