package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class CompletionQueue<TResult> {

    public final Object lock;

    @GuardedBy("mLock")
    public Queue<CompleteListener<TResult>> queue;

    @GuardedBy("mLock")
    public boolean running;

    public CompletionQueue() {
        this.lock = new Object();
    }

    public final void enqueue( @NonNull CompleteListener<TResult> listener) {
        synchronized (this.lock) {
            // The queue is created on first enqueue; until then drain returns at once.
            if (this.queue == null) {
                this.queue = new ArrayDeque<>();
            }
            this.queue.add(listener);
        }
    }

    public final void drain( @NonNull Task<TResult> task) {
        // Executes the drain logic only if there is no drain already in progress and
        // there are still listeners to run.
        synchronized (this.lock) {
            // The running flag keeps two drains from polling at once. A second caller returns and
            // leaves the active drain to run any listeners it added.
            if (!(this.queue == null || this.running)) {
                this.running = true;
            } else {
                return;
            }
        }
        // Run all listeners until there are none left.
        while (true) {
            CompleteListener<TResult> next;
            // Only the poll holds the lock. onComplete runs outside it, so a listener may enqueue
            // more, and this loop picks those up.
            synchronized (this.lock) {
                CompleteListener<TResult> poll = this.queue.poll();
                next = poll;
                // Check if there is another listener to run, or if we should stop.
                if (poll == null) {
                    // Cleared under the same lock as the empty poll. A listener enqueued after
                    // this needs another drain call.
                    this.running = false;
                    return;
                }
            }
            next.onComplete(task);
        }

    }
}
