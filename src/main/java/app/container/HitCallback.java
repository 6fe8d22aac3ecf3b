package app.container;

/**
 * What a dispatch of a hit came to.
 */
public interface HitCallback {
    void onSuccess(HitEvent event);

    void onFailure(HitEvent event);

    void onPermanentFailure(HitEvent event);
}
