/*
 * Declares an empty final class that holds no state and defines no methods.
 */
package app.transport.backend.transport.config.backend;

public final class BinderStub {}
