/*
 * Holds the int constants 1 and 2 and an array listing both in that order.
 */
package analytics.service;

public final class RemoteCallImpl {
    public static final int FIRST = 1;
    public static final int SECOND;
    public static final int[] VALUES;

    static {
        SECOND = 2;
        VALUES = new int[]{1, 2};
    }
}
