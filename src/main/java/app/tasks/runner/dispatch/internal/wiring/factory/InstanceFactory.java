package app.tasks.runner.dispatch.internal.wiring.factory;

/** Builds an instance on each call. */
public interface InstanceFactory<T> {
    T get();
}
