package app.tasks.runner.dispatch.internal.work.commands;

import app.tasks.runner.dispatch.internal.CompletionSource;

/**
 * A callback that takes a completion source and an int parent.
 */
public interface ConnectionRequest {
  void complete(CompletionSource completionSource, int parent);
}
