package app.container;

/**
 * Wraps one initializer so ContainerInitializer.setLevel can run on whatever thread executes this.
 */
public final class DispatchRunnable
        implements Runnable
{
    public final ContainerInitializer lock;

    public DispatchRunnable(ContainerInitializer lock)
    {
        this.lock = lock;
    }

    @Override
    public final void run()
    {
        ContainerInitializer.triggerPoll(lock);
    }
}
