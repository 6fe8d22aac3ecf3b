/*
 * Callback with no arguments, run to signal that a cancellation happened.
 */
package app.core.util.async.tasks;

public interface OnCanceledListener {

    void onCanceled();
}
