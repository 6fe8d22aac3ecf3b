package app.core.platform.core.runtime.inject.internal;

import javax.inject.Provider;

/** A provider that builds what it gives. */
public interface Factory<T> extends Provider<T> {
}
