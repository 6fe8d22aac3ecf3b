/*
 * Keeps a growable list of primitive doubles in an array plus a separate element count, and boxes
 * to Double only where the List API needs objects (get, set, add, remove). Every mutating method
 * first calls the inherited ensureIsMutable, and methods that change the length also bump
 * modCount. The shared EMPTY_LIST is frozen in the static block. addDouble and add(int, Object)
 * both go through addAt, which grows the array by about half when it is full. addAll copies raw
 * arrays when given another DoubleArrayList and otherwise hands off to the superclass.
 */
package vendor.sdk.platform.services.core.analytics;

import analytics.service.*;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList
    extends ProtectedAbstractList
    implements ProtobufList, PrimitiveList, RandomAccess {
  // Shared empty instance that is made immutable once created.
  public static final DoubleArrayList EMPTY_LIST;

  /**
   * Backing array. Only the first size slots hold elements; the rest is spare capacity.
   */
  public double[] array;
  /**
   * Number of live elements; index checks compare against this, never against array.length.
   */
  public int size;

  static {
    EMPTY_LIST = new DoubleArrayList(new double[0], 0);
    EMPTY_LIST.makeImmutable();
  }

  public DoubleArrayList() {
    // Starts empty with room for ten elements before the first growth.
    this(new double[10], 0);
  }

  /**
   * Stores the given array without copying, so the caller must pass size no larger than
   * array.length.
   */
  public DoubleArrayList(double[] array, int size) {
    this.array = array;
    this.size = size;
  }

  @Override
  public final void removeRange(int fromIndex, int toIndex) {
    ensureIsMutable();
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    // Shifts the tail left over the removed span: with size 5 and range [1,3), elements 3 and 4
    // move to 1 and 2 and size becomes 3.
    System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  private final void ensureIndexInRange(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  private final String outOfBoundsMessage(int index) {
    int i = size;
    return (new StringBuilder(35)).append("Index:").append(index).append(", Size:").append(i).toString();
  }

  public final void addDouble(double value) {
    addAt(size, value);
  }

  @Override
  public final boolean remove(Object o) {
    ensureIsMutable();
    for (int i = 0; i < size; i++) {
      // array[i] is boxed to Double here, so only a Double with the same value matches, and only
      // the first match is removed.
      if (o.equals(array[i])) {
        System.arraycopy(array, i + 1, array, i, size - i - 1);
        size--;
        modCount++;
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object remove(int index) {
    ensureIsMutable();
    ensureIndexInRange(index);
    double value = array[index];
    // Removing the last element needs no shift; the stale slot past size is simply ignored.
    if (index < size - 1) {
      System.arraycopy(array, index + 1, array, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public final boolean addAll(Collection c) {
    ensureIsMutable();
    Objects.requireNonNull(c);

    if (!(c instanceof DoubleArrayList)) {
      return super.addAll(c);
    }

    DoubleArrayList other = (DoubleArrayList) c;
    if (other.size == 0) {
      return false;
    }

    // Checks the headroom instead of adding the sizes, because the sum itself could wrap past
    // Integer.MAX_VALUE.
    int i = Integer.MAX_VALUE - size;
    int j = other.size;
    if (i < j) {
      throw new OutOfMemoryError();
    }

    int newSize = size + other.size;
    if (newSize > array.length) {
      // Grows to exactly the combined size, leaving no spare capacity.
      array = Arrays.copyOf(array, newSize);
    }

    System.arraycopy(other.array, 0, array, size, other.size);
    size = newSize;
    modCount++;
    return true;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DoubleArrayList)) {
      return super.equals(o);
    }

    DoubleArrayList other = (DoubleArrayList) o;
    if (size != other.size) {
      return false;
    }

    double[] arr = other.array;
    for (int i = 0; i < size; i++) {
      // Compares bit patterns, as Double.equals does, so NaN equals NaN while 0.0 and -0.0 differ.
      if (Double.doubleToLongBits(array[i]) != Double.doubleToLongBits(arr[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      long bits = Double.doubleToLongBits(array[i]);
      // Long.hashCode of the bits equals Double.hashCode, so the result matches a List of boxed
      // Doubles with the same values.
      result = 31 * result + Long.hashCode(bits);
    }
    return result;
  }

  @Override
  public final Object set(int index, Object element) {
    // The cast runs before the mutability check. set leaves modCount alone because the length does
    // not change.
    double doubleValue = (Double) element;
    ensureIsMutable();
    ensureIndexInRange(index);
    double value = array[index];
    array[index] = doubleValue;
    return value;
  }

  @Override
  public final void add(int index, Object element) {
    addAt(index, (Double) element);
  }

  private final void addAt(int index, double element) {
    ensureIsMutable();
    // index == size is allowed and means append.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    if (size < array.length) {
      // Shifts the tail right by one to open the slot. When index equals size, nothing is
      // copied.
      System.arraycopy(array, index, array, index + 1, size - index);
    } else {
      // Full: grow by half and leave a gap at index.
      double[] newArray = new double[(size * 3 / 2) + 1];
      // A full list of size 10 gets a 16-slot array; the prefix is copied as is and the tail one
      // slot right, leaving index empty.
      System.arraycopy(array, 0, newArray, 0, index);
      System.arraycopy(array, index, newArray, index + 1, size - index);
      array = newArray;
    }

    array[index] = element;
    size++;
    modCount++;
  }

  @Override
  public final Object get(int index) {
    ensureIndexInRange(index);
    return array[index];
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final ProtobufList mutableCopyWithCapacity(int newSize) {
    // newSize is the new capacity and must hold every current element.
    if (newSize < size) {
      throw new IllegalArgumentException();
    }

    // The copy has its own array; slots past size are zero.
    return new DoubleArrayList(Arrays.copyOf(array, newSize), size);
  }
}
