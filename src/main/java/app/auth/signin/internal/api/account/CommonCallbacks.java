package app.auth.signin.internal.api.account;

/**
 * The callbacks handed to onCallbacksReceived.
 */
public interface CommonCallbacks {
}
