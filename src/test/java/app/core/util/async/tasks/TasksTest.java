/*
 * Exercises the task library: a TaskSource completes its task, listeners hear the outcome, and
 * continuations derive new tasks from it. Listeners and continuations here run on
 * TaskExecutors.direct, so their effects can be asserted right after setResult or setException.
 * The token and activity tests idle the main looper first. The cases cover once-only completion,
 * rethrowing of failures, cancellation through a token, listeners scoped to an activity, and the
 * helpers for lists, callables and boolean results.
 */
package app.core.util.async.tasks;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import app.core.util.async.results.callbacks.client.BooleanMapper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * The direct executor runs callbacks on the calling thread, which is why most assertions need
     * no looper idling.
     */
    private static final Executor direct = TaskExecutors.direct;

    /** Records what each kind of listener of a task is told. */
    private static List<String> observe(Task<String> task) {
        // Each listener appends a tagged entry. The tests expect the complete entry ahead of the
        // success, failure or canceled entry.
        List<String> seen = new ArrayList<>();
        task.addOnCompleteListener(direct, (OnCompleteListener<String>) t -> seen.add("complete"));
        task.addOnSuccessListener(direct, r -> seen.add("success " + r));
        task.addOnFailureListener(direct, e -> seen.add("failure " + e.getMessage()));
        task.addOnCanceledListener(direct, () -> seen.add("canceled"));
        return seen;
    }

    @Test
    public void sourceCompletesItsTaskOnce() {
        TaskSource<String> source = new TaskSource<>();
        List<String> seen = observe(source.getTask());
        source.setResult("hello");
        assertEquals(Arrays.asList("complete", "success hello"), seen);
        assertTrue(source.getTask().isSuccessful());
        assertEquals("hello", source.getTask().getResult());
        // A second setResult throws with a fixed message, whereas trySetResult on a completed task
        // only returns false.
        IllegalStateException again = assertThrows(IllegalStateException.class, () -> source.setResult("again"));
        assertEquals("Task is already complete", again.getMessage());
        assertFalse(source.trySetResult("late"));
    }

    @Test
    public void failedTaskTellsFailureListenersAndRethrows() throws Exception {
        TaskSource<String> source = new TaskSource<>();
        List<String> seen = observe(source.getTask());
        IOException boom = new IOException("boom");
        source.setException(boom);
        assertEquals(Arrays.asList("complete", "failure boom"), seen);
        // getResult(Class) rethrows the stored exception itself when it has the given type. Plain
        // getResult wraps that same object as the cause of a RuntimeExecutionException.
        assertSame(boom, assertThrows(IOException.class, () -> source.getTask().getResult(IOException.class)));
        assertSame(boom, assertThrows(RuntimeExecutionException.class, () -> source.getTask().getResult()).getCause());
        assertFalse(source.trySetException(new IOException("late")));
    }

    @Test
    public void valueContinuationMapsFailsAndCancels() {
        TaskSource<String> source = new TaskSource<>();
        // Two continuations hang off one source: one maps "hello" to its length 5, the other
        // throws. The thrown exception fails only its own derived task.
        Task<Integer> length = source.getTask().continueWith(direct, t -> t.getResult().length());
        Task<Integer> bad = source.getTask().continueWith(direct, t -> {
            throw new IllegalArgumentException("bad");
        });
        source.setResult("hello");
        assertEquals(5, (int) length.getResult());
        assertEquals("bad", bad.getException().getMessage());

        // A continuation on a task canceled through trySetCanceled yields a canceled task, even
        // though its function would return 1.
        TaskImpl<String> canceled = new TaskImpl<>();
        Task<Integer> after = canceled.continueWith(direct, t -> 1);
        canceled.trySetCanceled();
        assertTrue(after.isCanceled());
    }

    @Test
    public void taskContinuationTakesTheInnerTasksResult() {
        TaskSource<String> source = new TaskSource<>();
        TaskSource<Integer> inner = new TaskSource<>();
        // continueWithTask takes on the inner task's outcome, so chained ends with 30, which is
        // set only after source completes. A continuation returning null fails with the message
        // checked below.
        Task<Integer> chained = source.getTask().continueWithTask(direct, (Continuation<String, Task<Integer>>) t -> inner.getTask());
        Task<Integer> none = source.getTask().continueWithTask(direct, (Continuation<String, Task<Integer>>) t -> null);
        source.setResult("abc");
        inner.setResult(30);
        assertEquals(30, (int) chained.getResult());
        assertEquals("Continuation returned null", none.getException().getMessage());
    }

    @Test
    public void successContinuationRunsOnlyOnResults() {
        TaskSource<Integer> source = new TaskSource<>();
        // onSuccessTask passes the result 7 in, and the returned task supplies "v=7". Returning
        // null fails the derived task with a NullPointerException.
        Task<String> mapped = source.getTask().onSuccessTask(direct, (SuccessContinuation<Integer, String>) r -> {
            TaskImpl<String> value = new TaskImpl<>();
            value.setResult("v=" + r);
            return value;
        });
        Task<String> none = source.getTask().onSuccessTask(direct, (SuccessContinuation<Integer, String>) r -> null);
        source.setResult(7);
        assertEquals("v=7", mapped.getResult());
        assertTrue(none.getException() instanceof NullPointerException);

        TaskSource<Integer> failing = new TaskSource<>();
        // When the source fails, the success continuation is skipped and the source's exception
        // passes straight to the derived task.
        Task<String> skipped = failing.getTask().onSuccessTask(direct, (SuccessContinuation<Integer, String>) r -> null);
        failing.setException(new IOException("down"));
        assertEquals("down", skipped.getException().getMessage());
    }

    @Test
    public void tokenCancelsTheTask() {
        CancellationTokenSource tokens = new CancellationTokenSource();
        // The source's task is tied to the token's task. Completing the token and idling the main
        // looper leaves the source's task canceled, and only complete and canceled are heard.
        TaskSource<String> source = new TaskSource<>(tokens.getTask());
        List<String> seen = observe(source.getTask());
        tokens.complete();
        shadowOf(getMainLooper()).idle();
        assertTrue(tokens.getTask().isDone());
        assertTrue(source.getTask().isCanceled());
        assertEquals(Arrays.asList("complete", "canceled"), seen);
        // A canceled task rejects a late result, and getResult throws a CancellationException
        // instead of returning.
        assertFalse(source.trySetResult("late"));
        assertEquals("Task is already canceled.",
                assertThrows(CancellationException.class, () -> source.getTask().getResult()).getMessage());
    }

    @Test
    public void activityListenersStopWithTheActivity() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        TaskSource<String> stopped = new TaskSource<>();
        TaskSource<String> running = new TaskSource<>();
        List<String> seen = new ArrayList<>();
        // Both listeners are bound to the activity. The one whose task completes before pause and
        // stop is told; the one whose task completes after the stop never is.
        stopped.getTask().addOnSuccessListener(activity.get(), (OnSuccessListener<String>) seen::add);
        running.getTask().addOnSuccessListener(activity.get(), (OnSuccessListener<String>) seen::add);
        running.setResult("before stop");
        shadowOf(getMainLooper()).idle();
        activity.pause().stop();
        stopped.setResult("after stop");
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("before stop"), seen);
    }

    @Test
    public void listHelpersAndCallableRunner() throws Exception {
        TaskImpl<String> a = new TaskImpl<>();
        TaskImpl<String> b = new TaskImpl<>();
        a.setResult("a");
        b.setResult("b");
        // AllResultsContinuation gives the results of completed tasks in list order.
        // WhenAllContinuation gives a task whose result is the task list itself. Both are applied
        // with null.
        assertEquals(Arrays.asList("a", "b"), new AllResultsContinuation(Arrays.asList(a, b)).apply(null));
        assertEquals(Arrays.asList(a, b), ((Task) new WhenAllContinuation(Arrays.asList(a, b)).apply(null)).getResult());

        TaskImpl<Object> called = new TaskImpl<>();
        // CallableRunnable stores the callable's return value as the task result, or a thrown
        // checked exception as the task failure.
        new CallableRunnable(called, () -> "called").run();
        assertEquals("called", called.getResult());
        TaskImpl<Object> thrown = new TaskImpl<>();
        new CallableRunnable(thrown, () -> {
            throw new IOException("io");
        }).run();
        assertEquals("io", thrown.getException().getMessage());
    }

    @Test
    public void booleanMapperFailsOnFalse() {
        TaskImpl<Boolean> yes = new TaskImpl<>();
        TaskImpl<Boolean> no = new TaskImpl<>();
        // BooleanMapper lets a true result through as success and turns false into an ApiException
        // with status code 13.
        Task<Object> passed = yes.continueWith(direct, new BooleanMapper());
        Task<Object> failed = no.continueWith(direct, new BooleanMapper());
        yes.setResult(true);
        no.setResult(false);
        assertTrue(passed.isSuccessful());
        assertEquals(13, ((ApiException) failed.getException()).getStatusCode());
    }
}
