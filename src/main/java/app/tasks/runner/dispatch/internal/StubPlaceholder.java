/*
 * Declares an empty final class with no fields, methods or behavior of its own.
 */
package app.tasks.runner.dispatch.internal;

public final class StubPlaceholder {}
