package analytics.service;

/**
 * The registry of extensions that holds none.
 */
public final class EmptyRegistry {
    private static final EmptyRegistry INSTANCE = new EmptyRegistry();

    private EmptyRegistry() {
    }

    public static EmptyRegistry getInstance() {
        return INSTANCE;
    }
}
