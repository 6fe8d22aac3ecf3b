/*
 * Stand-in for the analytics library's install-referrer receiver, which no served version of
 * play-services-analytics holds. It takes the store's install-referrer broadcast and hands the
 * referrer to its subclass's hook.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.INSTALL_REFERRER";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (ACTION.equals(intent.getAction()) && referrer != null) {
            onReferrerReceived(context, referrer);
        }
    }

    /** Called with the referrer of each install-referrer broadcast. */
    public void onReferrerReceived(Context context, String referrer) {
    }
}
