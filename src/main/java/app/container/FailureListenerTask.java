package app.container;

/**
 * Pairs a listener with the callback handed out alongside it.
 */
public interface FailureListenerTask
{
    /* return the listener */
    Listener getListener();

    /* return the callback */
    Callback getCallback();
}
