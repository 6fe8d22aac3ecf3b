/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package app.core.util.async.tasks;

public final class PageOptions {}
