/*
 * Tracks pending result calls and task sources in synchronized, weak-keyed maps, each with a
 * boolean flag, and fails them with a status when asked. trackResult and trackTaskSource record an
 * entry and attach a completion listener built from this holder and that entry. cancelAll fails
 * every tracked entry with one status, while cancelUnflagged fails only entries tracked with true.
 * Weak keys let an entry drop out once nothing else references its result or source.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

import app.core.util.async.results.callbacks.StatusException;
import com.google.android.gms.common.api.Result;
import app.core.util.async.tasks.TaskSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class CancelHolder {
  public final Map<BasePendingResult<?>, Boolean> results =
      Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
  public final Map<TaskSource<?>, Boolean> taskSources =
      Collections.synchronizedMap(new WeakHashMap<TaskSource<?>, Boolean>());

  public static Map getTaskSources(CancelHolder holder) {
    return holder.taskSources;
  }

  public static Map getResults(CancelHolder holder) {
    return holder.results;
  }

  // Fails tracked calls with the given status; without the flag only entries tracked with true.
  private final void cancel(boolean flag, Status status) {
    Map<BasePendingResult<?>, Boolean> map;
    Map<TaskSource<?>, Boolean> map2;

    // Each map is copied under its own lock, because iterating a synchronized map needs manual
    // locking. Failing from the copies means callbacks fired by the failure run while no map lock
    // is held.
    synchronized (results) {
      map = new HashMap<>(results);
    }
    synchronized (taskSources) {
      map2 = new HashMap<>(taskSources);
    }
    for (Map.Entry<BasePendingResult<?>, Boolean> entry : map.entrySet()) {
      // For example, with flag false an entry tracked with false is skipped and one tracked with
      // true is failed; with flag true both are failed.
      if (flag || entry.getValue()) {
        // A result that is already ready keeps its outcome; only unfinished ones get the failure
        // status.
        entry.getKey().forceFailureUnlessReady(status);
      }
    }

    for (Map.Entry<TaskSource<?>, Boolean> entry : map2.entrySet()) {
      if (flag || entry.getValue()) {
        entry.getKey().trySetException(new StatusException(status));
      }
    }
  }

  public final void cancelAll() {
    cancel(true, CancelStatuses.CANCEL_ALL);
  }

  public final void cancelUnflagged() {
    cancel(false, HostCallback.CANCEL_STATUS);
  }

  /**
   * Keys already cleared by garbage collection no longer count, so this reflects only entries
   * still reachable.
   */
  public final boolean hasPending() {
    return !results.isEmpty() || !taskSources.isEmpty();
  }

  public final <TResult> void trackTaskSource(TaskSource<TResult> source, boolean flag) {
    taskSources.put(source, flag);
    source.getTask().addOnCompleteListener(new UntrackOnComplete(this, source));
  }

  public final void trackResult(
      BasePendingResult<? extends Result> result, boolean flag) {
    results.put(result, flag);
    result.addStatusListener(new UntrackOnStatus(this, result));
  }
}
