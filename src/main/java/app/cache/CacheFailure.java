package app.cache;

/**
 * Why a cache operation failed.
 */
public class CacheFailure extends Exception {
    public CacheFailure(String message) {
        super(message);
    }
}
