/*
 * Dismisses the Dismissible it was built with each time the alarm fires, and passes the analytics
 * context straight to AlarmScheduler.
 */
package analytics.service;

import app.sdk.services.core.analytics.service.AnalyticsContext;

public final class DismissAlarm extends AlarmScheduler {
    public final Dismissible dismissible;

    public DismissAlarm(Dismissible dismissible, AnalyticsContext context) {
        super(context);
        this.dismissible = dismissible;
    }

    @Override // analytics.service.AlarmScheduler
    public final void onAlarm() {
        Dismissible.dismiss(this.dismissible);
    }
}
