package app.platform.mobile.services.common.api.internal;

/**
 * A sign-in that waits for the connection.
 */
public interface ConnectionRequest {

    /** The sign-in has ended. */
    void onComplete();
}
