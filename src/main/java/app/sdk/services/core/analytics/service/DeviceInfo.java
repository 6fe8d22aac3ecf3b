/*
 * Reports the device screen size in pixels from the application resources' display metrics.
 */
package app.sdk.services.core.analytics.service;

import android.util.DisplayMetrics;

import analytics.service.Resolution;

/**
 * The device's display, as the analytics hits report it.
 */
public class DeviceInfo extends AnalyticsComponent {
    public DeviceInfo(AnalyticsContext context) {
        super(context);
    }

    public Resolution getCurrentResolution() {
        // Read fresh on each call, so a rotation or display change shows in the next result.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return new Resolution(metrics.widthPixels, metrics.heightPixels);
    }
}
