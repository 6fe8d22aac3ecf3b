package analytics.service;

/**
 * The bytes of a length-delimited field.
 */
public class ByteString {
    public final byte[] bytes;

    public ByteString() {
        this(new byte[0]);
    }

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
