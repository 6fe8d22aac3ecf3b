/*
 * Wraps a long or a double. Two whole operands compare exactly as longs, and any mix falls back to
 * double comparison, so 3 against 2.5 compares 3.0 with 2.5.
 */
package app.container;

/**
 * A number a predicate compares: a whole number, or else a double.
 */
public final class Operand implements Comparable<Operand> {
    private final Long whole;
    private final double value;

    public Operand(long whole) {
        this.whole = whole;
        this.value = whole;
    }

    public Operand(double value) {
        this.whole = null;
        this.value = value;
    }

    public long longValue() {
        // A double is truncated toward zero, so 2.9 gives 2.
        return whole != null ? whole : (long) value;
    }

    @Override
    public int compareTo(Operand other) {
        return whole != null && other.whole != null ? Long.compare(whole, other.whole) : Double.compare(value, other.value);
    }
}
