/*
 * Pairs an int code with a byte array in a value object whose equality and hash compare the array
 * contents rather than its identity.
 */
package analytics.service;

import java.util.Arrays;

public final class KeyedBytes {
    public final int code;
    public final byte[] bytes;

    public KeyedBytes(final int code, final byte[] bytes) {
        this.code = code;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof KeyedBytes)) return false;
        final KeyedBytes data = (KeyedBytes) o;
        return code == data.code
                && Arrays.equals(bytes, data.bytes);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + code;
        // Arrays.hashCode hashes the contents, which matches Arrays.equals in equals; the array is
        // held by reference, so changing its bytes later changes the hash.
        hash = hash * 31 + Arrays.hashCode(bytes);
        return hash;
    }
}
