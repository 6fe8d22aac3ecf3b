/*
 * Marker type with no methods, so implementing it requires nothing.
 */
package app.container;

public interface Config {}
