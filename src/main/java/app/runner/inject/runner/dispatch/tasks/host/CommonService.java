package app.runner.inject.runner.dispatch.tasks.host;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.runner.inject.runner.dispatch.service.HostService;
import app.tasks.runner.dispatch.internal.CompletionSource;

/**
 * The scheduler: each attempt runs later on the main looper as a job that hands the destination
 * to the host service; every further attempt waits RETRY_DELAY_MS longer. A destination has one
 * pending attempt at most: scheduling again replaces it.
 */
public final class CommonService implements HostCallback {
    public static final long RETRY_DELAY_MS = 30_000L;
    public final HostService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CommonService(HostService service) {
        this.service = service;
    }

    @Override
    public void complete(final CompletionSource destination, final int attempt) {
        handler.removeCallbacksAndMessages(destination);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                Task.create(CommonService.this, destination, attempt).execute();
            }
        }, destination, SystemClock.uptimeMillis() + RETRY_DELAY_MS * (attempt - 1));
    }

    public static Object runTask(CommonService scheduler, CompletionSource destination, int attempt) {
        return scheduler.service.upload(destination, attempt);
    }
}
