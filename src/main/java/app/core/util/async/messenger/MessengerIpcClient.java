/*
 * Sends messages through a shared request queue and returns the task that each request completes.
 * Each message takes its id from a counter guarded by this client's lock. enqueue adds the message
 * to the current queue, and if that queue refuses it, replaces the queue with a new one.
 * getInstance makes one shared instance lazily.
 */
package app.core.util.async.messenger;

import androidx.annotation.Nullable;
import ConcurrencyAnnotations.core.ConnectionCallbacksAdapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.cert.platform.services.core.util.concurrent.NamedThreadFactory;
import app.core.services.sdk.internal.threading.ExecutorFactory;
import app.core.util.async.internal.shared.ThreadPriority;
import app.core.util.async.tasks.Task;

import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class MessengerIpcClient {

/**
 * Created once by getInstance under the class lock and kept after that.
 */
@Nullable
@GuardedBy("MessengerIpcClient.class")
public static MessengerIpcClient instance;

public final Context appContext;
public final ScheduledExecutorService scheduler;

@GuardedBy("this")
public RequestQueue queue = new RequestQueue(this, null);

@GuardedBy("this")
/**
 * 다음 요청 ID.
 */
public int messageCounter = 1;

@ConnectionCallbacksAdapter
public MessengerIpcClient(Context context, ScheduledExecutorService scheduler) {
    this.scheduler = scheduler;
    // Keeps the application context rather than the caller's, so a short-lived context is not
    // held.
    appContext = context.getApplicationContext();
}

public static ScheduledExecutorService getScheduler(MessengerIpcClient client) {
    return client.scheduler;
}

public static Context getAppContext(MessengerIpcClient client) {
    return client.appContext;
}

public static MessengerIpcClient getInstance(Context context) {
    synchronized (MessengerIpcClient.class) {
        // Later calls ignore their context and return the first instance.
        if (null == instance)
            instance = new MessengerIpcClient(context, ExecutorFactory.getExecutor()
                    .newScheduledExecutor(1, new NamedThreadFactory("MessengerIpcClient"),
                            ThreadPriority.DEFAULT));

        return instance;
    }
}

public final Task<Bundle> sendMessage(int what, Bundle data) {
    return enqueue(
            new BundleRequest(nextMessageId(), 1, data));
}

public final Task<Void> sendOneWay(int what, Bundle data) {
    return enqueue(
            new OneWayRequest(nextMessageId(), 2, data));
}

private final synchronized <T> Task<T> enqueue(Request<T> request) {
    // Level 3 is Log.DEBUG.
    if (Log.isLoggable("MessengerIpcClient", 3)) {
        final String s = String.valueOf(request);
        // 9 is the length of "Queueing ", so the builder is sized for that prefix plus the request
        // text.
        Log.d("MessengerIpcClient", new StringBuilder(9 + String.valueOf(s)
                .length()).append("Queueing ").append(s).toString());
    }

    // A refused request goes into a fresh queue, which becomes the current queue for later
    // requests.
    if (!queue.enqueue(request))
        (queue = new RequestQueue(this, null)).enqueue(request);

    return request.taskSource.getTask();
}

/**
 * Returns the current value and then increments it, so the first message gets 1. After
 * Integer.MAX_VALUE the counter wraps to negative ids.
 */
private final synchronized int nextMessageId() {
    return messageCounter++;
}
}
