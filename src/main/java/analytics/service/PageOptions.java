/*
 * Runnable that first acquires the given key from the AdvertisingIdReader instance found for its
 * source, then runs the follow-up task.
 */
package analytics.service;

public final class PageOptions implements Runnable {
    public PageOptions(final AdvertisingIdReader source, final String key, final Runnable task) {
        this.source = source;
        this.key = key;
        this.task = task;
    }

    @Override
    public void run() {
        AdvertisingIdReader.getInstance(source).acquire(key);
        // A null task is allowed, and then only the acquire step runs.
        if (task != null) {
            task.run();
        }
    }

    public final AdvertisingIdReader source;
    public final Runnable task;
    public final String key;
}
