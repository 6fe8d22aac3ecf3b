/*
 * Answers time queries from the system clocks: now and currentTimeMillis return the same
 * wall-clock milliseconds, which jump if the device time is set, while elapsedRealtime counts from
 * boot and nanoTime only suits measuring intervals.
 */
package app.core.services.sdk.common.util;

import android.os.SystemClock;

import com.google.android.gms.common.util.Clock;

/** The system clock, as a time source and as a clock. */
public final class DefaultClock implements TimeSource, Clock {

    /**
     * Each call returns a new stateless instance.
     */
    public static DefaultClock createDefault() {
        return new DefaultClock();
    }

    @Override
    public long now() {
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
