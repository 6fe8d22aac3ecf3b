package app.cert.platform.services.core.util.concurrent;

import androidx.annotation.NonNull;

import api.internal.support.BaseHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that posts tasks to a {@link Handler} on the given {@link Looper}.
 *
 */
@app.cert.platform.services.core.annotation.PublicApi
public class HandlerExecutor implements Executor {
    public final Handler handler;

    @app.cert.platform.services.core.annotation.PublicApi
    public HandlerExecutor (Looper looper) {
        // Handler bound to the given looper, so every posted task runs on that looper's thread in
        // posting order.
        handler = new BaseHandler(looper);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // If the looper has quit, post returns false and the command is silently dropped.
        handler.post(command);
    }
}
