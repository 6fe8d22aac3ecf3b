package app.core.services.sdk.common.api.support;

import android.app.Activity;

import app.core.util.async.tasks.Task;
import app.core.util.async.tasks.TaskSource;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import java.util.concurrent.CancellationException;

/**
 * Lifecycle callback registered as "GmsAvailabilityHelper" that completes a task once Google Play
 * services is available for the host activity.
 */
public class AvailabilityHelper extends Config {

    /** Source for control over continuations on the pending task. */
    public TaskSource<Void> taskSource = new TaskSource<>();

    public AvailabilityHelper(LifecycleFragment fragment) {
        super(fragment);
        // The tag must match the one getOrCreate passes to findByTag, or a new helper is made each
        // time.
        mLifecycleFragment.addCallback("GmsAvailabilityHelper", this);
    }

    /**
     * Gets the {@link AvailabilityHelper} registered with the activity's fragment, creating one if
     * none is registered yet.
     *
     * @param activity the activity to attach {@link AvailabilityHelper} to.
     */
    public static AvailabilityHelper getOrCreate(Activity activity) {
        LifecycleFragment fragment = LifecycleCallback.getFragment(activity);
        AvailabilityHelper fragment2 =
                fragment.getCallbackOrNull("GmsAvailabilityHelper", AvailabilityHelper.class);
        if (fragment2 == null) {
            return new AvailabilityHelper(fragment);
        }

        // A completed task cannot be completed again, so a new request gets a fresh pending
        // source. Tasks handed out earlier keep their old result.
        if (fragment2.taskSource.getTask().isComplete()) {
            // The previous task is already done; start a new one.
            fragment2.taskSource = new TaskSource<>();
        }

        return fragment2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the try variant because the task may already have a result or an error.
        taskSource.trySetException(
                new CancellationException(
                        "Host activity was destroyed before Google Play services could be made"
                                + " available."));
    }

    @Override
    public final void onStart() {
        // Zero means services are available. Any other code leaves the task pending until an error
        // result arrives.
        int status = availability.getVersionForGcore(mLifecycleFragment.getLifecycleActivity());
        if (status != 0) {
            // Report the error only while the task is still pending.
            if (!taskSource.getTask().isComplete()) {
                showErrorNotification(new ConnectionResult(status, null), 0);
            }
            return;
        }

        // Google Play services is available, so the task is done. The try variant, because a
        // restarted host may find it done already.
        taskSource.trySetResult(null);
    }

    @Override
    public final void onErrorResult(ConnectionResult GoogleDuo, int requestCode) {
        // Carries the error code, message and resolution into the task's failure.
        taskSource.setException(
                ApiExceptionUtil.fromStatus(
                        new Status(
                                GoogleDuo.getErrorCode(),
                                GoogleDuo.getErrorMessage(),
                                GoogleDuo.getResolution())));
    }

    /**
     * Returns the current source's task, which getOrCreate may have replaced.
     */
    public final Task<Void> getClientsTask() {
        return taskSource.getTask();
    }
}
