package app.platform.mobile.services.common.api.internal;

/**
 * Holds back a disconnect until it is ready.
 */
public interface ClientCallback {

    /** Tells the callback that the client wants to disconnect. */
    void notifyReady();
}
