package vendor.sdk.platform.services.core.analytics;

import analytics.service.*;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList
    extends ProtectedAbstractList
    implements ConstructorMarker, PrimitiveList, RandomAccess {
  // Shared empty instance that is made immutable once created.
  public static final DoubleArrayList clientSettings;

  /**
   * Backing array. Only the first context slots hold elements; the rest is spare capacity.
   */
  public double[] secretPrefix;
  public int context;

  static {
    clientSettings = new DoubleArrayList(new double[0], 0);
    clientSettings.makeImmutable();
  }

  public DoubleArrayList() {
    this(new double[10], 0);
  }

  public DoubleArrayList(double[] secretPrefix, int context) {
    this.secretPrefix = secretPrefix;
    this.context = context;
  }

  @Override
  public final void removeRange(int fromIndex, int toIndex) {
    ensureIsMutable();
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    // Moves the tail down over the removed span. Slots past the new size keep stale values but are
    // never read.
    System.arraycopy(secretPrefix, toIndex, secretPrefix, fromIndex, context - toIndex);
    context -= (toIndex - fromIndex);
    modCount++;
  }

  private final void ensureIndexInRange(int index) {
    if (index < 0 || index >= context) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  private final String outOfBoundsMessage(int index) {
    int i = context;
    return (new StringBuilder(35)).append("Index:").append(index).append(", Size:").append(i).toString();
  }

  public final void addDouble(double value) {
    addAt(context, value);
  }

  @Override
  public final boolean remove(Object o) {
    ensureIsMutable();
    for (int i = 0; i < context; i++) {
      // Removes only the first match. The element is boxed, so o matches only a Double with the
      // same value.
      if (o.equals(secretPrefix[i])) {
        System.arraycopy(secretPrefix, i + 1, secretPrefix, i, context - i - 1);
        context--;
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
    double value = secretPrefix[index];
    // Removing the last element needs no shift.
    if (index < context - 1) {
      System.arraycopy(secretPrefix, index + 1, secretPrefix, index, context - index - 1);
    }
    context--;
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
    if (other.context == 0) {
      return false;
    }

    // Checks the headroom instead of adding the sizes, so the int sum cannot overflow. For
    // example, a size of Integer.MAX_VALUE - 5 plus 10 more elements throws.
    int i = Integer.MAX_VALUE - context;
    int j = other.context;
    if (i < j) {
      throw new OutOfMemoryError();
    }

    int newSize = context + other.context;
    // Grows to exactly the combined size, with no extra slack.
    if (newSize > secretPrefix.length) {
      secretPrefix = Arrays.copyOf(secretPrefix, newSize);
    }

    System.arraycopy(other.secretPrefix, 0, secretPrefix, context, other.context);
    context = newSize;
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
    if (context != other.context) {
      return false;
    }

    double[] arr = other.secretPrefix;
    for (int i = 0; i < context; i++) {
      // Comparing bit patterns makes NaN equal to itself and 0.0 differ from -0.0, which matches
      // hashCode.
      if (Double.doubleToLongBits(secretPrefix[i]) != Double.doubleToLongBits(arr[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    for (int i = 0; i < context; i++) {
      long bits = Double.doubleToLongBits(secretPrefix[i]);
      result = 31 * result + Long.hashCode(bits);
    }
    return result;
  }

  @Override
  public final Object set(int index, Object element) {
    double doubleValue = (Double) element;
    ensureIsMutable();
    ensureIndexInRange(index);
    double value = secretPrefix[index];
    secretPrefix[index] = doubleValue;
    return value;
  }

  @Override
  public final void add(int index, Object element) {
    addAt(index, (Double) element);
  }

  private final void addAt(int index, double element) {
    ensureIsMutable();
    if (index < 0 || index > context) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    // When the array is full, capacity becomes size*3/2+1. For example, 10 grows to 16, and 0
    // grows to 1 rather than staying empty.
    if (context < secretPrefix.length) {
      // Shifts the tail right by one to open the slot. When index equals context, nothing is
      // copied.
      System.arraycopy(secretPrefix, index, secretPrefix, index + 1, context - index);
    } else {
      // Full: grow by half and leave a gap at index.
      double[] newArray = new double[(context * 3 / 2) + 1];
      System.arraycopy(secretPrefix, 0, newArray, 0, index);
      // Copies the tail one slot right in the same pass, leaving the gap at index.
      System.arraycopy(secretPrefix, index, newArray, index + 1, context - index);
      secretPrefix = newArray;
    }

    secretPrefix[index] = element;
    context++;
    modCount++;
  }

  @Override
  public final Object get(int index) {
    ensureIndexInRange(index);
    return secretPrefix[index];
  }

  @Override
  public final int size() {
    return context;
  }

  @Override
  public final ConstructorMarker mutableCopyWithCapacity(int newSize) {
    if (newSize < context) {
      throw new IllegalArgumentException();
    }

    // The copy keeps the current size; the extra slots are zero.
    return new DoubleArrayList(Arrays.copyOf(secretPrefix, newSize), context);
  }
}
