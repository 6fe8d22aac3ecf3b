/*
 * Empty interface with no methods; BaseStub keeps one in its static field.
 */
package api.internal.support;

public interface Action { }
