package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CommonServiceProxy {
    public static final Executor direct = new DirectExecutor();
    /**
     * Executor which runs operations on the main thread.
     */

    public static final Executor mainThread = new ClientBuilderBase();

    /**
     * Executor whose execute returns at once. Each command is posted to the main looper and runs
     * later on the main thread.
     */
    public static final class ClientBuilderBase implements Executor {
        public final Handler lock;

        public ClientBuilderBase() {
            this.lock = new Handler(Looper.getMainLooper());
        }

        @Override
        public final void execute(@NonNull Runnable command) {
            this.lock.post(command);
        }
    }
}
