package analytics.service;

import app.sdk.services.core.analytics.service.AnalyticsContext;

public final class CompleteListener extends AlarmScheduler {
    public final ApiHintTarget lock;

    /**
     * The completion runnable goes to the superclass, and only the target is kept here.
     */
    public CompleteListener(ApiHintTarget apiHintTarget, AnalyticsContext completionRunnable) {
        super(completionRunnable);
        this.lock = apiHintTarget;
    }

    @Override // analytics.service.AlarmScheduler
    public final void onAlarm() {
        ApiHintTarget.dismiss(this.lock);
    }
}
