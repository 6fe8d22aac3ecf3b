/*
 * Shared executors for task listeners: direct, and mainThread, which posts each command to a
 * Handler on the main looper.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor direct = new DirectExecutor();
    /**
     * Executor which runs operations on the main thread.
     */

    public static final Executor mainThread = new MainThreadExecutor();

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler;

        public MainThreadExecutor() {
            // The main looper lives for the whole process, so this Handler can be built on any
            // thread during class initialization. Post queues the command even when called from
            // the main thread.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public final void execute(@NonNull Runnable command) {
            this.handler.post(command);
        }
    }
}
