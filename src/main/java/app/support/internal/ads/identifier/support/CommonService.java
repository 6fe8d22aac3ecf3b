package app.support.internal.ads.identifier.support;

/**
 * Holds the current {@link Task} instance.
 */
public final class CommonService {

    /**
     * Default instance, used until another one is set.
     */
    public static final Task INSTANCE = new AdIdInfoImpl(null);

    /**
     * The current instance.
     */
    public static volatile Task completionSource = INSTANCE;

    /**
     * @return the current instance
     */
    public static Task getCompletionSource() {
        // Volatile read, so an instance set from another thread is seen here without locking.
        return completionSource;
    }

}
