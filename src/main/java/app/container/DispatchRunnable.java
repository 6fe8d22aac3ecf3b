/*
 * Runnable that, when run, triggers a poll on the ContainerInitializer it was built with.
 */
package app.container;

public final class DispatchRunnable
        implements Runnable
{
    public final ContainerInitializer poller;

    public DispatchRunnable(ContainerInitializer poller)
    {
        this.poller = poller;
    }

    @Override
    public final void run()
    {
        ContainerInitializer.triggerPoll(poller);
    }
}
