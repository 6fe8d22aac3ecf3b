package app.container;

/**
 * Pairs a listener with the callback handed out alongside it.
 */
public interface FailureListenerTask
{
    /* return the listener */
    CompletionSource completionSource();

    /* return the callback */
    Configuration executorConfig();
}
