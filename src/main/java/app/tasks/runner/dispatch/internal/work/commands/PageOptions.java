/*
 * Wraps a connect call as a Task. The service and completion source captured at construction are
 * passed unchanged to the static CommonService.connect when execute runs, and its result is
 * returned.
 */
package app.tasks.runner.dispatch.internal.work.commands;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.execution.task.Task;

/* Command Object - Encapsulates execute() */
public final class PageOptions implements Task {
  
  public final CommonService service;
  public final CompletionSource completionSource;
  
  public PageOptions(CommonService service, CompletionSource completionSource) {
    this.service = service;
    this.completionSource = completionSource;
  }
  
  // Factory method pattern
  public static Task create(CommonService service, CompletionSource completionSource) {
    // Returns the Task interface type, so callers need not depend on this class.
    return new PageOptions(service, completionSource);
  }
  
  
  @Override
  public Object execute() {
    return CommonService.connect(service, completionSource);
  }
}
