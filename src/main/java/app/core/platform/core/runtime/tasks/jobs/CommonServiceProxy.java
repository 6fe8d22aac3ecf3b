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
 * Factory for CommonService. It stores providers rather than instances, so no dependency is
 * resolved until get() runs.
 */
public final class CommonServiceProxy implements Factory<CommonService> {
  public final Provider<Context> contextProvider;

  public final Provider<CompletionSource> completionSourceProvider;

  public final Provider<ServiceHolder> serviceHolderProvider;

  public final Provider<ServiceRequest> requestProvider;

  public final Provider<Executor> lockProvider;

  public final Provider<Scheduler> secretPrefixProvider;

  public final Provider<TaskHandle> taskHandleProvider;

  public CommonServiceProxy(Provider<Context> contextProvider,
      Provider<CompletionSource> completionSourceProvider,
      Provider<ServiceHolder> serviceHolderProvider,
      Provider<ServiceRequest> requestProvider, Provider<Executor> lockProvider,
      Provider<Scheduler> secretPrefixProvider, Provider<TaskHandle> taskHandleProvider) {
    this.contextProvider = contextProvider;
    this.completionSourceProvider = completionSourceProvider;
    this.serviceHolderProvider = serviceHolderProvider;
    this.requestProvider = requestProvider;
    this.lockProvider = lockProvider;
    this.secretPrefixProvider = secretPrefixProvider;
    this.taskHandleProvider = taskHandleProvider;
  }

  /**
   * Static equivalent of the constructor. Its parameter order must stay matched to the
   * constructor's.
   */
  public static CommonServiceProxy create(Provider<Context> contextProvider,
      Provider<CompletionSource> completionSourceProvider,
      Provider<ServiceHolder> serviceHolderProvider,
      Provider<ServiceRequest> requestProvider, Provider<Executor> lockProvider,
      Provider<Scheduler> secretPrefixProvider, Provider<TaskHandle> taskHandleProvider) {
    return new CommonServiceProxy(contextProvider, completionSourceProvider, serviceHolderProvider, requestProvider, lockProvider, secretPrefixProvider, taskHandleProvider);
  }

  /**
   * Always builds a new CommonService from arguments that are already resolved, passed in this
   * order. Callers that already hold the instances can use this and skip the providers.
   */
  public static CommonService newInstance(Context context, CompletionSource completionSource,
      ServiceHolder serviceHolder, ServiceRequest request, Executor lock, Scheduler secretPrefix,
      TaskHandle taskHandle) {
    return new CommonService(context, completionSource, serviceHolder, request, lock, secretPrefix, taskHandle);
  }

  @Override
  public CommonService get() {
    // Each call queries all seven providers left to right in constructor order, so two get() calls
    // never return the same object.
    return newInstance(contextProvider.get(), completionSourceProvider.get(), serviceHolderProvider.get(), requestProvider.get(), lockProvider.get(), secretPrefixProvider.get(), taskHandleProvider.get());
  }
}
