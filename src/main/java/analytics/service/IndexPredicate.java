/*
 * A functional test that answers true or false for one int.
 */
package analytics.service;

public interface IndexPredicate {
    boolean test(int i);
}
