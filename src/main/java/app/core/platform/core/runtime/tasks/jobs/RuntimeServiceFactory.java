/*
 * Builds RuntimeService objects for injection from seven dependency providers. create() and the
 * constructor only store the providers. get() asks each provider once, in constructor order, and
 * hands the results to newInstance, so a service gets whatever the providers return at that
 * moment.
 */
package app.core.platform.core.runtime.tasks.jobs;

import android.content.Context;

import app.core.platform.core.runtime.handles.TaskHandle;
import app.core.platform.core.runtime.inject.internal.Factory;
import app.core.platform.core.runtime.scheduling.Scheduler;
import app.core.platform.core.runtime.sources.CompletionSource;
import app.core.platform.core.runtime.tasks.services.ServiceHolder;
import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Factory for RuntimeService. It stores providers rather than instances, so no dependency is
 * resolved until get() runs.
 */
public final class RuntimeServiceFactory implements Factory<RuntimeService> {
  /**
   * These seven providers are read only in get(), and each is asked once per call.
   */
  public final Provider<Context> contextProvider;

  public final Provider<CompletionSource> completionSourceProvider;

  public final Provider<ServiceHolder> serviceHolderProvider;

  public final Provider<ServiceRequest> requestProvider;

  public final Provider<Executor> executorProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<TaskHandle> taskHandleProvider;

  public RuntimeServiceFactory(Provider<Context> contextProvider,
      Provider<CompletionSource> completionSourceProvider,
      Provider<ServiceHolder> serviceHolderProvider,
      Provider<ServiceRequest> requestProvider, Provider<Executor> executorProvider,
      Provider<Scheduler> schedulerProvider, Provider<TaskHandle> taskHandleProvider) {
    this.contextProvider = contextProvider;
    this.completionSourceProvider = completionSourceProvider;
    this.serviceHolderProvider = serviceHolderProvider;
    this.requestProvider = requestProvider;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
    this.taskHandleProvider = taskHandleProvider;
  }

  /**
   * Takes the same parameters as the constructor and only stores them; each call returns a new
   * factory.
   */
  public static RuntimeServiceFactory create(Provider<Context> contextProvider,
      Provider<CompletionSource> completionSourceProvider,
      Provider<ServiceHolder> serviceHolderProvider,
      Provider<ServiceRequest> requestProvider, Provider<Executor> executorProvider,
      Provider<Scheduler> schedulerProvider, Provider<TaskHandle> taskHandleProvider) {
    return new RuntimeServiceFactory(contextProvider, completionSourceProvider, serviceHolderProvider, requestProvider, executorProvider, schedulerProvider, taskHandleProvider);
  }

  /**
   * Always builds a new RuntimeService from arguments that are already resolved, passed in this
   * order. Callers that already hold the instances can use this and skip the providers.
   */
  public static RuntimeService newInstance(Context context, CompletionSource completionSource,
      ServiceHolder serviceHolder, ServiceRequest request, Executor executor, Scheduler scheduler,
      TaskHandle taskHandle) {
    return new RuntimeService(context, completionSource, serviceHolder, request, executor, scheduler, taskHandle);
  }

  /**
   * Returns a new RuntimeService on every call; nothing is cached between calls, so two calls give
   * two services.
   */
  @Override
  public RuntimeService get() {
    // The arguments are evaluated left to right, from the context to the task handle. If a
    // provider throws, the providers after it are not asked and no service is built.
    return newInstance(contextProvider.get(), completionSourceProvider.get(), serviceHolderProvider.get(), requestProvider.get(), executorProvider.get(), schedulerProvider.get(), taskHandleProvider.get());
  }
}
