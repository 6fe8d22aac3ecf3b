/*
 * Wraps one final name string, set once at construction.
 */
package app.container;

/** A host's name. */
public final class HostName {
    public final String name;

    public HostName(String name) {
        this.name = name;
    }
}
