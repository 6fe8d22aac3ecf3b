package analytics.service;

/**
 * The map that owns tracked entries; once immutable, their values can't be set.
 */
public class ModCountTracker {
    public boolean isImmutable;

    public static void checkMutable(ModCountTracker tracker) {
        if (tracker.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }
}
