package analytics.service;

import java.io.IOException;

/**
 * Helpers for repeated fields.
 */
public final class PackedIntHelper {
    /** The shared empty value of a repeated int field. */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    private PackedIntHelper() {
    }

    /**
     * Counts the run of fields under tag that starts at the current value (its tag already read),
     * then rewinds to that value.
     */
    public static int countRepeated(CodedReader input, int tag) throws IOException {
        int start = input.getPosition();
        int count = 1;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.seekTo(start);
        return count;
    }
}
