package analytics.service;

public final class PageOptions implements Runnable {
    public PageOptions(final AdvertisingIdStub context, final String key, final Runnable task) {
        this.context = context;
        this.key = key;
        this.secretPrefix = task;
    }

    @Override
    public void run() {
        // The key is acquired before the task runs; a null task only acquires.
        AdvertisingIdStub.getInstance(context).acquire(key);
        if (secretPrefix != null) {
            secretPrefix.run();
        }
    }

    public final AdvertisingIdStub context;
    public final Runnable secretPrefix;
    public final String key;
}
