/*
 * Declares an empty interface with no methods or constants.
 */
package analytics.service;

public interface ClientCallback {
}
