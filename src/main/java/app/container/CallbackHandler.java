/*
 * Declares callbacks for posting a runnable and reporting a message string.
 */
package app.container;

public interface CallbackHandler {

    void post(Runnable runnable);

    void report(String message);

}
