package app.cache.disk;

import app.cache.CacheFailure;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AsyncBatch {
  /**
   * Fetches the value for every key of cont and puts each result back. Calls completion.complete
   * once when all fetches succeed, or onFailure once on the first failure. With no keys, complete
   * fires at once.
   */
  public static <T> void forEachAsync(final Entries<T> cont, final Fetcher fetcher,
      final CompletionCallback completion) {

    // In case of an error in one of the continuations we might want to make sure that we call the
    // failure callback only once.
    final MutableValue<Boolean> failureCalled = new MutableValue<>(false);

    // Completions from all continuations result in calling complete on the supplied action
    // once all the sub-continuations finished calling their completions and no failure was reported.
    // If a failure callback was called in any of the continuations, it will be relayed as-is.
    final MutableValue<Integer> pendingContinuations = new MutableValue<>(1);
    final CompletionCallback batchCallback = new CompletionCallback() {
      @Override public void complete() {
        if (!failureCalled.value) {
          int pending = pendingContinuations.value;
          pendingContinuations.value = --pending; // Mark that a continuation finished.
          // For example, with three keys the count goes from 1 to 4. Three successes bring it to
          // 1, and the final release brings it to 0.
          if (pending == 0) {
            completion.complete();
          }
        }
      }
      @Override public void onFailure(CacheFailure error) {
        if (!failureCalled.value) {
          failureCalled.value = true;
          completion.onFailure(error);
        }
      }
    };

    // Collect all keys before any fetch starts.
    List<T> keys = new LinkedList<>();
    // Copying the keys first ends iteration before any fetch callback can call put.
    for (Iterator<T> it = cont.keys(); it.hasNext(); ) {
      keys.add(it.next());
    }

    for (final T k : keys) {
      // Fetch the value for each key and store the result back into the continuation.
      final Object o = cont.get(k);

      FetchCallback callback = new FetchCallback() {
        @Override public void onSuccess(Object value) {
          // put receives batchCallback so it can report failure through the same once-only path.
          cont.put(k, value, batchCallback);
          batchCallback.complete();
        }

        @Override public void onFailure(CacheFailure error) {
          batchCallback.onFailure(error);
        }
      };

      // Count the fetch as pending before starting it.
      pendingContinuations.value = pendingContinuations.value + 1;
      fetcher.fetch(o, callback);
    }

    // Release the initial pending count held during the loop.
    batchCallback.complete();
  }

  public interface Entries<T> {
    void put(T t, Object o, FailureCallback action);
    Iterator<T> keys();
    Object get(T t);
  }

  public interface Fetcher {
    void fetch(Object o, FetchCallback cb);
  }

  public interface FetchCallback extends FailureCallback {
    void onSuccess(Object payload);
  }

  public interface CompletionCallback extends FailureCallback {
    void complete();
  }

  public interface FailureCallback {
    void onFailure(CacheFailure error);
  }
}
