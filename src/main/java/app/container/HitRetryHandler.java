/*
 * Callback that settles each dispatched hit in a HitStore: successes and permanent failures delete
 * it, while ordinary failures either reschedule it or drop it once stale. All times come from the
 * store's clock.
 */
package app.container;

@app.common.annotation.InternalApi
public final class HitRetryHandler implements HitCallback {
    public final HitStore store;

    public HitRetryHandler(HitStore store) {
        this.store = store;
    }

    @Override
    public final void onFailure(HitEvent event) {
        long timestamp = event.getTimestamp();
        // A zero timestamp gets a retry stamped with the current time; a nonzero one is kept until
        // it is stale.
        if (timestamp != 0L) {
            // Drop the hit once it is more than four hours old.
            if (timestamp + 14400000L < HitStore.clock(this.store).currentTimeMillis()) {
                // For example, a timestamp of 1,000 expires once the clock passes 14,401,000.
                HitStore.removeHit(this.store, event.getHitId());
                long l = event.getHitId();
                ContainerLog.debug(new StringBuilder(47).append("Giving up on failed hitId: ").append(l).toString());
            }
        } else {
            HitStore.scheduleRetry(this.store, event.getHitId(), HitStore.clock(this.store).currentTimeMillis());
        }
    }

    @Override
    public final void onPermanentFailure(HitEvent event) {
        HitStore.removeHit(this.store, event.getHitId());
        long l = event.getHitId();
        ContainerLog.debug(new StringBuilder(57).append("Permanent failure dispatching hitId: ").append(l).toString());
    }

    @Override
    public final void onSuccess(HitEvent event) {
        HitStore.removeHit(this.store, event.getHitId());
    }
}
