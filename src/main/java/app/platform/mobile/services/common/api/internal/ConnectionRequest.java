package app.platform.mobile.services.common.api.internal;

/**
 * A sign-in that waits for the connection.
 */
public interface ConnectionRequest {
}
