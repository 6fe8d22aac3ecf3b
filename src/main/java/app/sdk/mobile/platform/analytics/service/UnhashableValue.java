package app.sdk.mobile.platform.analytics.service;

/**
 * Marks a value that can't be hashed, and so can't be in a LockableMap's hash.
 */
public interface UnhashableValue {
}
