/*
 * Checks that records scheduled through the intake stay in the on-disk store while uploads fail,
 * and are sent again and removed once an upload succeeds. The sender lambda records every payload
 * it receives and returns a Context built from the backendUp flag. Flipping that flag between
 * looper runs therefore turns a failed attempt into a successful one. The uploader and the host
 * callback refer to each other, so the callback is kept in a one-element array and filled in after
 * the uploader exists.
 */
package app.tasks;

import app.runner.inject.runner.dispatch.tasks.HostCallbackFactory;
import app.runner.inject.runner.dispatch.tasks.host.HostCallback;
import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.ListenerInfo;
import app.tasks.runner.dispatch.internal.context.Context;
import app.tasks.runner.dispatch.internal.execution.Action;
import app.tasks.runner.dispatch.internal.execution.Continuation;
import app.tasks.runner.dispatch.internal.guard.TaskGuard;
import app.tasks.runner.dispatch.internal.storage.mappers.CancelDispatchRunnable;
import app.tasks.runner.dispatch.internal.work.commands.CommonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordUploadTest {

    @Test
    public void recordsWaitInTheStoreUntilAnUploadSucceeds() {
        CancelDispatchRunnable store = new CancelDispatchRunnable(RuntimeEnvironment.getApplication(), "records.db");
        CompletionSource destination = new CompletionSource("analytics");
        List<String> sent = new ArrayList<>();
        boolean[] backendUp = {false};
        // The uploader's retry lambda reads this slot when it runs, not when it is built, so it
        // can be filled after the uploader is constructed.
        HostCallback[] scheduler = new HostCallback[1];
        CommonService uploader = new CommonService(store, records -> {
            records.forEach(record -> sent.add(record.payload));
            return new Context(backendUp[0]);
        }, (target, attempt) -> scheduler[0].complete(target, attempt), new TaskGuard());
        scheduler[0] = HostCallbackFactory.create(() -> uploader).get();
        List<Long> stored = new ArrayList<>();
        // The executor runs each task inline on the calling thread, so every schedule call has
        // already stored its record and reported its id before the next assertion.
        Continuation intake = Action.create(() -> (Executor) Runnable::run, () -> (target, id) -> stored.add(id),
                () -> scheduler[0], () -> store, TaskGuard::new).get();

        intake.schedule(destination, new ListenerInfo(0, "a"));
        intake.schedule(destination, new ListenerInfo(0, "b"));
        // Ids are assigned from 1 in insertion order in this fresh store.
        assertEquals(List.of(1L, 2L), stored);
        assertTrue(store.hasPending(destination));
        // One looper pass runs the first upload attempt; with backendUp false both payloads are
        // sent but both rows stay in the store.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("a", "b"), sent);
        assertEquals(2, store.loadBatch(destination).size());

        backendUp[0] = true;
        sent.clear();
        // Advancing the clock thirty seconds must reach the retry; this time the sender succeeds,
        // so the same two payloads go out and the store is left empty.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of("a", "b"), sent);
        assertFalse(store.hasPending(destination));
    }
}
