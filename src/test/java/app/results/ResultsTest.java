/*
 * Checks the adapters that turn pending results, statuses, remote calls and messenger replies into
 * tasks or callbacks, along with the bookkeeping that cancels, replays or removes them. Several
 * tests reset a static singleton, the tag manager or the messenger client, to null first, so each
 * builds a fresh instance against the current Robolectric application. Work posted to the main
 * looper only lands after idle, so assertions that depend on it come after that call.
 */
package app.results;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.cert.rpc.accountaccess.PendingResultTasks;
import app.container.Container;
import app.container.ContainerLoader;
import app.container.TagManager;
import app.cert.rpc.app.results.callbacks.connection.TaskResults;
import app.cert.rpc.app.results.callbacks.lifecycle.CancelHolder;
import app.cert.rpc.app.results.callbacks.lifecycle.LifecycleFragmentImpl;
import app.cert.rpc.app.results.callbacks.lifecycle.PendingEntry;
import app.cert.rpc.app.results.callbacks.lifecycle.UnregisterListenerCall;
import app.core.client.services.common.api.internal.RemoteCall;
import app.core.services.common.api.client.calls.ApiTaskCall;
import app.core.services.common.api.client.calls.CallDispatcher;
import app.core.services.common.api.client.remote.RemoteClient;
import app.core.util.async.messenger.MessengerIpcClient;
import app.core.util.async.results.callbacks.StatusException;
import app.core.util.async.tasks.Task;
import app.core.util.async.tasks.TaskSource;
import app.results.callbacks.CommonServiceProxy;
import app.results.callbacks.IAccountAccessor;
import vendor.play.services.client.common.api.internal.PlaceholderApiClient;
import vendor.play.services.client.common.api.internal.ResultStore;

import singles.near.me.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** A failed result that must be released. */
    static final class Releasable implements Result, CommonServiceProxy {
        /**
         * Set by release; the test expects failure handling to call it.
         */
        boolean released;

        @Override
        public Status getStatus() {
            // Always a non-success status with code 8, so callbacks route this result to the
            // failure branch.
            return new Status(8);
        }

        @Override
        public void release() {
            released = true;
        }
    }

    @Test
    public void pendingResultsAndStatusesBecomeTasks() {
        // Clears the singleton so getInstance builds a tag manager bound to this test's
        // application.
        TagManager.sInstance = null;
        // Opening the default container from the raw resource is checked only after the looper
        // idles.
        Task<Void> opened = PendingResultTasks.toVoidTask(
                TagManager.getInstance(RuntimeEnvironment.getApplication()).openDefaultContainer("GTM-T", R.raw.container_default));
        // An immediate pending result with code 8 becomes a failed task whose exception is an
        // ApiException carrying that same code.
        Task<Void> failed = PendingResultTasks.toVoidTask(PendingResults.immediatePendingResult(new Status(8)));
        app.cert.rpc.api.ResultHolder<Status> holder = new app.cert.rpc.api.ResultHolder<>();
        // The task completes with the given holder, whose stored result is the status, so the
        // status is read back through getResult twice.
        Task<app.cert.rpc.api.ResultHolder<Status>> held = PendingResultTasks.toTask(PendingResults.immediatePendingResult(new Status(0)), holder);
        shadowOf(getMainLooper()).idle();
        assertTrue(opened.isSuccessful());
        assertEquals(8, ((ApiException) failed.getException()).getStatusCode());
        assertEquals(new Status(0), held.getResult().getResult());

        TaskSource<String> ok = new TaskSource<>();
        // Code 0 sets the value r; code 8 below instead fails the source with a StatusException
        // carrying that code, and the value is dropped.
        TaskResults.setResultOrException(new Status(0), "r", ok);
        assertEquals("r", ok.getTask().getResult());
        TaskSource<String> bad = new TaskSource<>();
        TaskResults.setResultOrException(new Status(8), "r", bad);
        assertEquals(8, ((StatusException) bad.getTask().getException()).getStatusCode());

        List<String> calls = new ArrayList<>();
        // Only the two outcome methods are implemented; onResult, called below, picks between them
        // by the result's status.
        IAccountAccessor<Result> callbacks = new IAccountAccessor<Result>() {
            @Override
            public void onSuccess(Result result) {
                calls.add("success");
            }

            @Override
            public void onFailure(Status status) {
                calls.add("failure " + status.getStatusCode());
            }
        };
        // A success status goes to onSuccess; the Releasable, whose status is 8, goes to onFailure
        // with that code and is released.
        callbacks.onResult(new Status(0));
        Releasable releasable = new Releasable();
        callbacks.onResult(releasable);
        assertEquals(List.of("success", "failure 8"), calls);
        assertTrue(releasable.released);
    }

    @Test
    public void cancelHolderFailsWhatItsFlagsSay() {
        CancelHolder holder = new CancelHolder();
        TaskSource<String> flagged = new TaskSource<>();
        TaskSource<String> unflagged = new TaskSource<>();
        // The boolean given at tracking time decides which cancel call reaches each source.
        holder.trackTaskSource(flagged, true);
        holder.trackTaskSource(unflagged, false);
        BasePendingResult<Status> result = new BasePendingResult<Status>(Looper.getMainLooper()) {
            @Override
            protected Status createFailedResult(Status status) {
                return status;
            }
        };
        // The pending result is tracked with false, like the unflagged source, and it fails only
        // on cancelAll.
        holder.trackResult(result, false);
        // This fails only the source tracked with true; the false-flagged source and the result
        // stay pending.
        holder.cancelUnflagged();
        assertTrue(flagged.getTask().getException() instanceof StatusException);
        assertFalse(unflagged.getTask().isComplete());
        assertFalse(result.isReady());
        holder.cancelAll();
        // The remaining source and the result are checked only after the looper idles.
        shadowOf(getMainLooper()).idle();
        assertTrue(unflagged.getTask().getException() instanceof StatusException);
        assertTrue(result.isReady());
        // Nothing is left tracked once everything has been cancelled.
        assertFalse(holder.hasPending());
    }

    @Test
    public void lateCallbacksAreReplayedAndTagsAreUnique() {
        // The activity is already resumed, so a callback added now has missed every lifecycle
        // event.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LifecycleFragmentImpl fragment = LifecycleFragmentImpl.getOrCreate(activity);
        // Drains the looper so the fragment is in place before the callback is added.
        shadowOf(getMainLooper()).idle();
        List<String> stages = new ArrayList<>();
        fragment.addCallback("t", new LifecycleCallback(fragment) {
            @Override
            public void onCreate(Bundle state) {
                stages.add("create");
            }

            @Override
            public void onStart() {
                stages.add("start");
            }

            @Override
            public void onResume() {
                stages.add("resume");
            }
        });
        // The missed stages are replayed in order create, start, resume, after the looper idles.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("create", "start", "resume"), stages);
        LifecycleFragment asFragment = fragment;
        // Adding through the LifecycleFragment interface still checks tags: a second callback with
        // tag t throws with this exact message.
        IllegalArgumentException duplicate = assertThrows(IllegalArgumentException.class,
                () -> asFragment.addCallback("t", new LifecycleCallback(fragment) { }));
        assertEquals("LifecycleCallback with tag t already added to this fragment.", duplicate.getMessage());
    }

    /** A call dispatcher request over the given client and registered listeners. */
    static CallDispatcher.Request<Object> request(Object client, Map<app.cert.rpc.app.results.callbacks.lifecycle.ListenerRegistrations.PendingRequest<?>, PendingEntry> entries) {
        // Returns the given client and the very same entries map, so any change a call makes to
        // the entries is visible to the test.
        return new CallDispatcher.Request<Object>() {
            @Override
            public Object getClient() {
                return client;
            }

            @Override
            public Map<app.cert.rpc.app.results.callbacks.lifecycle.ListenerRegistrations.PendingRequest<?>, PendingEntry> getPendingEntries() {
                return entries;
            }
        };
    }

    @Test
    public void remoteCallsRunIntoTasks() throws RemoteException {
        // The listener always throws, standing in for a failed remote invocation.
        RemoteCall<RemoteClient, String> call = RemoteCall.<RemoteClient, String>builder()
                .setListener((client, source) -> {
                    throw new RemoteException("down");
                }).build();
        TaskSource<String> source = new TaskSource<>();
        // The RemoteException is turned into a StatusException through the given factory, with
        // code 19 and a message of the exception's simple class name, a colon and its message.
        new ApiTaskCall<>(0, call, source, StatusException::new).doExecute(request(null, Collections.emptyMap()));
        StatusException failure = (StatusException) source.getTask().getException();
        assertEquals(19, failure.getStatusCode());
        assertEquals("RemoteException: down", failure.getStatus().getStatusMessage());

        // A builder without a listener refuses to build.
        IllegalStateException noCall = assertThrows(IllegalStateException.class,
                () -> RemoteCall.<RemoteClient, String>builder().build());
        assertEquals("execute parameter required", noCall.getMessage());
    }

    @Test
    public void listenersAreUnregisteredThroughTheCallBase() throws RemoteException {
        Object client = new Object();
        List<Object> unregisteredFrom = new ArrayList<>();
        // The unregistration records which client it ran on and completes its source with true.
        PendingEntry entry = new PendingEntry(null, (on, source) -> {
            unregisteredFrom.add(on);
            source.setResult(true);
        });
        app.cert.rpc.app.results.callbacks.lifecycle.ListenerRegistrations.PendingRequest<String> key =
                new app.cert.rpc.app.results.callbacks.lifecycle.ListenerRegistrations.PendingRequest<>("listener", "type");
        Map<app.cert.rpc.app.results.callbacks.lifecycle.ListenerRegistrations.PendingRequest<?>, PendingEntry> entries = new java.util.HashMap<>();
        entries.put(key, entry);
        PendingEntry.Registration registration = new PendingEntry.Registration() {
            @Override
            public app.lib.sdk.cert.rpc.Feature[] getRequiredFeatures() {
                return null;
            }

            @Override
            public boolean isLocked() {
                return false;
            }

            @Override
            public void getTask() {
                unregisteredFrom.add("dropped");
            }
        };
        // Replaces the first entry under the same key, keeping its unregistration but adding a
        // registration whose getTask records dropped.
        entries.put(key, new PendingEntry(registration, entry.unregistration));

        TaskSource<Boolean> removed = new TaskSource<>();
        // Unregistration runs on the request's client first, then the registration's getTask, as
        // the recorded order shows; the task completes with true.
        new UnregisterListenerCall(key, removed).doExecute(request(client, entries));
        assertTrue(removed.getTask().getResult());
        assertEquals(List.of(client, "dropped"), unregisteredFrom);

        TaskSource<Boolean> absent = new TaskSource<>();
        // Unregistering the same key again over the same map is expected to complete with false.
        new UnregisterListenerCall(key, absent).doExecute(request(client, entries));
        assertFalse(absent.getTask().getResult());
    }

    @Test
    public void placeholderClientThrows() {
        // connect fails with the message given at construction.
        UnsupportedOperationException placeholder = assertThrows(UnsupportedOperationException.class,
                () -> new PlaceholderApiClient("Not available here").connect());
        assertEquals("Not available here", placeholder.getMessage());
    }

    @Test
    public void finishedResultsLeaveTheStoreAndReleaseFailsThePendingOne() {
        // Fresh tag manager, so its loader factory, context and settings belong to this
        // application.
        TagManager.sInstance = null;
        TagManager host = TagManager.getInstance(RuntimeEnvironment.getApplication());
        ResultStore store = new ResultStore();
        List<ContainerLoader> loaders = new ArrayList<>();
        for (String id : new String[] {"GTM-A", "GTM-B", "GTM-C"}) {
            // Each loader is registered with the store before any of them loads.
            ContainerLoader loader = host.loaderFactory.create(host.context, host, null, id, R.raw.container_default, host.loaderSettings);
            store.register(loader);
            loaders.add(loader);
        }
        // Loading the default completes the first two loaders, which drops them from
        // pendingResults, leaving only the third.
        loaders.get(0).loadDefault();
        loaders.get(1).loadDefault();
        assertEquals(Collections.singleton(loaders.get(2)), store.pendingResults);
        // Releasing the store fails the pending loader with code 8, readable at once with a zero
        // wait, and empties pendingResults.
        store.release();
        assertEquals(8, ((Container) loaders.get(2).await(0, TimeUnit.MILLISECONDS)).getStatus().getStatusCode());
        assertTrue(store.pendingResults.isEmpty());
    }

    @Test
    public void messengerClientGetsRepliesByIdAndCountsIds() {
        Application context = RuntimeEnvironment.getApplication();
        // Clears the singleton so the client binds anew to the fake service.
        MessengerIpcClient.instance = null;
        List<Integer> ids = new ArrayList<>();
        // Fake service: records each request id from arg1 and replies with the same id and the q
        // value echoed under echo, so each reply names the request it answers.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                ids.add(message.arg1);
                Message reply = Message.obtain();
                reply.arg1 = message.arg1;
                Bundle data = new Bundle();
                data.putString("echo", message.getData().getString("q"));
                reply.setData(data);
                try {
                    message.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        // Binding to the registration intent aimed at the Play services package resolves to this
        // fake messenger.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.example.Messenger"), service.getBinder());
        Bundle question = new Bundle();
        question.putString("q", "hello");
        // Both kinds of request share one id counter: the reply request gets id 1, the one-way
        // request id 2.
        Task<Bundle> first = MessengerIpcClient.getInstance(context).sendMessage(1, question);
        Task<Void> second = MessengerIpcClient.getInstance(context).sendOneWay(1, question);
        shadowOf(getMainLooper()).idle();
        assertEquals("hello", first.getResult().getString("echo"));
        // The one-way task is checked after idle and is expected to succeed with a null result.
        assertTrue(second.isSuccessful());
        assertNull(second.getResult());
        assertEquals(List.of(1, 2), ids);
    }
}
