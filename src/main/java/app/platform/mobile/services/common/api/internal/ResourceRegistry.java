package app.platform.mobile.services.common.api.internal;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.internal.BackgroundDetector;

/**
 * How long an idle client stays connected: shorter while the app is in the background. The app's
 * background state arrives as message 1 on the registry's handler.
 */
public final class ResourceRegistry implements Handler.Callback {
    public static final long FOREGROUND_IDLE_MS = 300_000L;
    public static final long BACKGROUND_IDLE_MS = 10_000L;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public volatile long idleTimeout = FOREGROUND_IDLE_MS;

    public ResourceRegistry(Application application) {
        BackgroundDetector.initialize(application);
        BackgroundDetector.getInstance().addListener(new ConnectionStateNotifier(this));
    }

    public static Handler refreshCallback(ResourceRegistry registry) {
        return registry.handler;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        idleTimeout = (Boolean) message.obj ? BACKGROUND_IDLE_MS : FOREGROUND_IDLE_MS;
        return true;
    }
}
