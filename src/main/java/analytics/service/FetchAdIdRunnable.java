/*
 * Reads the advertising id once, on whatever thread runs it, and hands the result straight to the
 * listener, whether it holds the id or the error.
 */
package analytics.service;

public final class FetchAdIdRunnable implements Runnable {
    public final AdvertisingIdReader source;
    public final AdIdReadListener listener;

    public FetchAdIdRunnable(AdvertisingIdReader source, AdIdReadListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdvertisingIdReader.fetch(this.source).addListener(this.listener);
    }
}
