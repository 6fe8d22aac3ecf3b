/*
 * Callback that receives the exception that caused a failure.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
        void onFailure(@NonNull Exception e);
}
