/*
 * Pairs a string key with its serialized bytes and formats both for logging, showing the bytes
 * only as a content hash.
 */
package app.container;

import java.util.Arrays;

public final class SerializedKey {

  public final String key;
  public final byte[] serialized;

  public SerializedKey(String key, byte[] serialized) {
    this.key = key;
    this.serialized = serialized;
  }

  @Override
  public final String toString() {
    String keyValue = key;
    // Arrays.hashCode returns 0 for a null array.
    int serializedHash = Arrays.hashCode(serialized);
    // The 54 extra characters cover the two fixed labels (24 plus 19) and up to 11 digits of an
    // int hash.
    StringBuilder sb = new StringBuilder(
        String.valueOf(keyValue).length() + 54);
    sb.append("KeyAndSerialized: key = ")
        .append(keyValue)
        .append(" serialized hash = ")
        .append(serializedHash);
    return sb.toString();
  }
}
