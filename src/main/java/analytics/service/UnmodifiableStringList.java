package analytics.service;

import java.util.List;

/**
 * A read-only view of a list of strings.
 */
public final class UnmodifiableStringList {
    private final List<String> delegate;

    public UnmodifiableStringList(List<String> delegate) {
        this.delegate = delegate;
    }

    public static List<String> getDelegate(UnmodifiableStringList list) {
        return list.delegate;
    }
}
