/*
 * Continuation that ignores the task it is applied to. It gathers the results of a fixed
 * collection of tasks into a list, in the collection's iteration order.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class AllResultsContinuation implements  Continuation {

    public final Collection tasks;

    public AllResultsContinuation(Collection collection) {
        this.tasks = collection;
    }

    @Override
    public final Object apply(@NonNull Task task) throws Exception {
        // An empty collection yields Collections.emptyList(), which is immutable.
        if (this.tasks.size() == 0) {
            return Collections.emptyList();
        }
        List arrayList = new ArrayList();
        for (Task result : (Collection<Task>) this.tasks) {
            // Any exception from getResult leaves apply at once, and the partial list is dropped.
            arrayList.add(result.getResult());
        }
        return arrayList;
    }
}
