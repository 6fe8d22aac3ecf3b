package analytics.service;

/**
 * The runnable an AlarmScheduler posts: when it fires, the alarm stops being scheduled and its
 * onAlarm runs.
 */
public final class AlarmRunnable implements Runnable {
    private final AlarmScheduler scheduler;

    public AlarmRunnable(AlarmScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        boolean scheduled = scheduler.isScheduled();
        AlarmScheduler.resetScheduledTime(scheduler, 0L);
        if (scheduled) {
            scheduler.onAlarm();
        }
    }
}
