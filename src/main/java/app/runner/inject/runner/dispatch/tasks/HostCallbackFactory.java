/*
 * Builds a HostCallback on demand: each get() asks the injected HostService provider for an
 * instance and passes it to Dispatcher.provideHostCallback, rejecting a null result through a
 * precondition check.
 */
package app.runner.inject.runner.dispatch.tasks;

import app.runner.inject.runner.dispatch.di.internal.Factory;
import app.core.util.async.common.internal.Preconditions;
import app.runner.inject.runner.dispatch.service.HostService;
import app.runner.inject.runner.dispatch.tasks.host.HostCallback;
import javax.inject.Provider;

public final class HostCallbackFactory implements Factory<HostCallback> {
    public final Provider<HostService> provider;

    public HostCallbackFactory(Provider<HostService> provider) {
        this.provider = provider;
    }

    @Override
    public HostCallback get() {
        // The provider is consulted on every call, so whether callers share one HostService
        // depends on how that provider is scoped.
        return nonNull(provider.get());
    }

    public static HostCallbackFactory create(Provider<HostService> provider) {
        return new HostCallbackFactory(provider);
    }

    public static HostCallback nonNull(HostService instance) {
        return Preconditions.checkNotNull(Dispatcher.provideHostCallback(instance), "Cannot return null from a non-@Nullable @Provides method");
    }
}
