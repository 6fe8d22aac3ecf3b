package app.core.util.async.tasks;

import androidx.annotation.NonNull;

/**
 * A listener queued on a TaskImpl: told once the task completes, and dropped by cancel().
 */
public interface CompleteListener<TResult> {

    void onComplete(@NonNull Task<TResult> task);

    void cancel();
}
