package analytics.service;

import java.util.Arrays;

/**
 * Equality and hashes of repeated fields, where null and empty are the same.
 */
public final class ArrayComparator {
    /** Guards the lazy creation of the shared empty arrays. */
    public static final Object LAZY_INIT_LOCK = new Object();

    private ArrayComparator() {
    }

    public static boolean equals(int[] field, int[] other) {
        return field == null || field.length == 0 ? other == null || other.length == 0 : Arrays.equals(field, other);
    }

    public static boolean equals(Object[] field, Object[] other) {
        return field == null || field.length == 0 ? other == null || other.length == 0 : Arrays.equals(field, other);
    }

    public static int hashCode(int[] field) {
        return field == null || field.length == 0 ? 0 : Arrays.hashCode(field);
    }

    public static int hashCode(Object[] field) {
        return field == null || field.length == 0 ? 0 : Arrays.hashCode(field);
    }
}
