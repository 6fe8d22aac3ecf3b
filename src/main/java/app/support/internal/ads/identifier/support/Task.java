package app.support.internal.ads.identifier.support;

/**
 * The value CommonService holds.
 */
public interface Task {
}
