/*
 * Requests move from pending to sent, then out of both on a reply, a timeout or close. state steps
 * from IDLE to BINDING on the first enqueue, to BOUND in onServiceConnected, and to CLOSED on any
 * failure, and nothing moves it back. Every method that touches these fields holds the queue's
 * monitor, including the static processMessage. Callbacks on requests therefore run while that
 * lock is held.
 */
package app.core.util.async.messenger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * The connection to the services app's messenger: it binds on the first message, sends the
 * queued messages once bound and matches each reply to its message by id. A message unanswered
 * for 30 seconds fails; a lost connection fails every open message and closes the queue.
 */
final class RequestQueue implements ServiceConnection {

    static final String ACTION = "com.google.android.c2dm.intent.REGISTER";
    private static final int IDLE = 0;
    private static final int BINDING = 1;
    private static final int BOUND = 2;
    /**
     * CLOSED is final: after close, enqueue returns false for every later request.
     */
    private static final int CLOSED = 3;

    final MessengerIpcClient client;
    final Messenger replies = new Messenger(new ReplyHandler(this, Looper.getMainLooper()));
    final Queue<Request<?>> pending = new ArrayDeque<>();
    final SparseArray<Request<?>> sent = new SparseArray<>();
    Messenger service;
    int state = IDLE;

    RequestQueue(MessengerIpcClient client, Object unused) {
        this.client = client;
    }

    synchronized boolean enqueue(Request<?> request) {
        if (state == CLOSED) {
            return false;
        }
        pending.add(request);
        // Every accepted request gets a timeout, whatever the state; if the reply came first,
        // timeOut finds the id in neither collection and does nothing.
        MessengerIpcClient.getScheduler(client).schedule(() -> timeOut(request.id), 30, TimeUnit.SECONDS);
        // Only the first request starts a bind; while BINDING, later ones wait in pending until
        // onServiceConnected sends them.
        if (state == IDLE) {
            state = BINDING;
            Intent intent = new Intent(ACTION).setPackage("com.google.android.gms");
            if (!MessengerIpcClient.getAppContext(client).bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                close(new IOException("Unable to bind to the service"));
            }
        } else if (state == BOUND) {
            sendPending();
        }
        return true;
    }

    private void sendPending() {
        while (!pending.isEmpty()) {
            Request<?> request = pending.poll();
            // The request is stored in sent before sending, so a fast reply can be matched; if
            // send throws, close fails it with the rest.
            sent.put(request.id, request);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.id;
            message.replyTo = replies;
            message.setData(request.data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                close(new IOException("Unable to send the message", e));
                return;
            }
        }
    }

    static void processMessage(RequestQueue queue, Message message) {
        synchronized (queue) {
            // Replies whose id is no longer in sent, such as ones after a timeout or close, are
            // dropped.
            Request<?> request = queue.sent.get(message.arg1);
            if (request != null) {
                queue.sent.remove(message.arg1);
                request.onResponse(message.getData());
            }
        }
    }

    private synchronized void timeOut(int id) {
        Request<?> request = sent.get(id);
        if (request != null) {
            sent.remove(id);
            request.fail(new IOException("Timed out waiting for a reply"));
        }
        // Unsent requests time out too, for instance when binding takes over 30 seconds; the
        // return right after removal stops the loop over the changed queue.
        for (Request<?> waiting : pending) {
            if (waiting.id == id) {
                pending.remove(waiting);
                waiting.fail(new IOException("Timed out waiting for a reply"));
                return;
            }
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        state = BOUND;
        sendPending();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        close(new IOException("Service disconnected"));
    }

    private void close(Exception reason) {
        // Unbinds only from states reached through a bindService call.
        if (state == BINDING || state == BOUND) {
            MessengerIpcClient.getAppContext(client).unbindService(this);
        }
        state = CLOSED;
        for (Request<?> request : pending) {
            request.fail(reason);
        }
        pending.clear();
        for (int i = 0; i < sent.size(); i++) {
            sent.valueAt(i).fail(reason);
        }
        sent.clear();
    }
}
