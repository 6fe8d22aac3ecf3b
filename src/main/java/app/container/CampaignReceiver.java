/*
 * Handles each received install referrer by passing it to ReferrerStorage twice: first set without
 * a context, then store with the context.
 */
package app.container;

import android.content.Context;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import app.annotation.access.Internal;

@Internal
public final class CampaignReceiver
        extends CampaignTrackingReceiver
{
    @Override
    public final void onReferrerReceived(Context context, String referrer)
    {
        ReferrerStorage.set(referrer);

        ReferrerStorage.store(context, referrer);
    }
}
