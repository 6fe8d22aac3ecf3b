/*
 * Extends ByteString with an abstract range-equality check against another byte string.
 */
package analytics.service;

public abstract class RangeComparator extends ByteString {
    public abstract boolean equalsRange(ByteString byteString, int i, int i2);
}
