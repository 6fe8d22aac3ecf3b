package app.core.services.sdk.common.util;

import android.os.SystemClock;

import com.google.android.gms.common.util.Clock;

/** The system clock, as a time source and as a clock. */
public final class CommonCallbacks implements TimeSource, Clock {

    public static CommonCallbacks createDefault() {
        return new CommonCallbacks();
    }

    @Override
    public long getTimeout() {
        return System.currentTimeMillis();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public long currentThreadTimeMillis() {
        return SystemClock.currentThreadTimeMillis();
    }
}
