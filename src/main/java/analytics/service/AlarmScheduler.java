/*
 * Times a delayed post of one runnable on a Handler bound to the host context's main looper; that
 * Handler is static, so every instance shares it, and it is created lazily under a class lock.
 * schedule cancels any pending post, stamps scheduledTime from the host clock and posts the delay,
 * while cancel zeroes the stamp and removes the post. reschedule keeps the first stamp and posts
 * only what remains of a new delay.
 */
package analytics.service;

import android.os.Handler;
import app.sdk.services.core.analytics.service.AnalyticsContext;
import java.util.Objects;

/**
 * Subclasses supply onAlarm. runnable is the one runnable posted and removed here, and a
 * scheduledTime of 0 means nothing is pending.
 */
public abstract class AlarmScheduler {
	public final AnalyticsContext host;
	public volatile long scheduledTime;
	public static volatile Handler mainHandler;
	public final Runnable runnable;
	public AlarmScheduler(AnalyticsContext host) {
		Objects.requireNonNull(host);
		this.host = host;
		this.runnable = new AlarmRunnable(this);
	}
	public static AnalyticsContext getHost(AlarmScheduler scheduler) {
		return scheduler.host;
	}
	// Clears the scheduled time; the time argument is ignored.
	public static long resetScheduledTime(AlarmScheduler scheduler, long time) {
		scheduler.scheduledTime = 0L;
		return 0L;
	}
	private final Handler handler() {
		if (mainHandler == null) {
			synchronized (AlarmScheduler.class) {
				if (mainHandler == null) {
					// Binding to the main looper means posted runnables run on the main thread.
					mainHandler = new Handler(host.getContext().getMainLooper());
				}
				return mainHandler;
			}
		}
		return mainHandler;
	}
	public final boolean isScheduled() {
		return scheduledTime != 0L;
	}
	public abstract void onAlarm();
	public final void schedule(long time) {
		cancel();
		if (time >= 0L) {
			// A negative time therefore only cancels.
			scheduledTime = host.getClock().currentTimeMillis();
			if (!handler().postDelayed(runnable, time)) {
				host.getLogger().warn("Failed to schedule delayed post. time", time);
			}
		}
	}
	public final void cancel() {
		scheduledTime = 0L;
		handler().removeCallbacks(runnable);
	}
	public final long elapsedTime() {
		if (scheduledTime != 0L) {
			// Zero stamp means nothing pending, so 0 is returned instead of a huge difference.
			return Math.abs(host.getClock().currentTimeMillis() - scheduledTime);
		}
		return 0L;
	}
	public final void reschedule(long time) {
		if (isScheduled()) {
			if (time >= 0L) {
				// Example: stamped 1000 ms ago, new time 3000 gives a 2000 ms delay; new time 500
				// gives -500, clamped to 0 so it runs at once. scheduledTime is left unchanged
				// here.
				long elapsedTime = Math.abs(host.getClock().currentTimeMillis() - scheduledTime);
				long adjustedDelay = time - elapsedTime;
				// Prevents a negative delay.
				adjustedDelay = (adjustedDelay >= 0L) ? adjustedDelay : 0L;
				handler().removeCallbacks(runnable);
				if (!handler().postDelayed(runnable, adjustedDelay)) {
					host.getLogger().warn("Failed to adjust delayed post. time", adjustedDelay);
				}
			} else {
				cancel();
			}
		}
	}
}
