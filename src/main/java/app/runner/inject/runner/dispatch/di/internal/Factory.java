package app.runner.inject.runner.dispatch.di.internal;

import javax.inject.Provider;

/** A provider that builds what it gives. */
public interface Factory<T> extends Provider<T> {
}
