/*
 * Wraps a batch dispatch call as a Task. The five values given to the constructor or to create are
 * kept in final fields, and execute passes them unchanged to the static CommonService.dispatchAll
 * and returns its result.
 */
package app.tasks.runner.dispatch.internal.work.commands;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.context.Context;
import app.tasks.runner.dispatch.internal.execution.task.Task;

/* Command Object - Encapsulates execute() */
public final class ClientImpl implements Task {
  
  public final CommonService service;
  public final Context context;
  @SuppressWarnings("rawtypes")
  public final Iterable items;
  public final CompletionSource target;
  public final int lock;
  
  @SuppressWarnings("rawtypes")
  public ClientImpl(CommonService service, Context context, Iterable items, CompletionSource target,
      int lock) {
    this.service = service;
    this.context = context;
    this.items = items;
    this.target = target;
    this.lock = lock;
  }
  
  // Factory method pattern
  @SuppressWarnings("rawtypes")
  public static Task create(CommonService service, Context context, Iterable items, CompletionSource target,
      int lock) {
    return new ClientImpl(service, context, items, target, lock);
  }
  
  
  @Override
  public Object execute() {
    // The stored service is passed as the first argument to a static method rather than being the
    // receiver of the call.
    return CommonService.dispatchAll(service, context, items, target, lock);
  }
}
