/*
 * Empty final class with no members, so it cannot be subclassed.
 */
package api.internal.support;

public final class AdvertisingIdStub { }
