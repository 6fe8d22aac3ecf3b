/*
 * Declares one operation that turns a method name and a throwable into a String result.
 */
package app.core.tracking.analytics.analytics;

public interface ClientBuilderBase {

    String report(String method, Throwable throwable);

}
