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
  public static <T> void forEachAsync(final Continuation<T> cont, final Fetcher fetcher,
      final AdvertisingIdStub completion) {

    // In case of an error in one of the continuations we might want to make sure that we call the
    // failure callback only once.
    final ApiHintTarget<Boolean> failureCalled = new ApiHintTarget<>(false);

    // Completions from all continuations result in calling complete on the supplied action
    // once all the sub-continuations finished calling their completions and no failure was reported.
    // If a failure callback was called in any of the continuations, it will be relayed as-is.
    final ApiHintTarget<Integer> pendingContinuations = new ApiHintTarget<>(1);
    final AdvertisingIdStub actionPool = new AdvertisingIdStub() {
      @Override public void complete() {
        if (!failureCalled.value) {
          int pct = pendingContinuations.value;
          pendingContinuations.value = --pct; // Mark that a continuation finished.
          // For example, with three keys the count goes from 1 to 4. Three successes bring it to
          // 1, and the final release brings it to 0.
          if (pct == 0) {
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

      AdvertisingIdInterface callback = new AdvertisingIdInterface() {
        @Override public void onSuccess(Object value) {
          // put receives actionPool so it can report failure through the same once-only path.
          cont.put(k, value, actionPool);
          actionPool.complete();
        }

        @Override public void onFailure(CacheFailure error) {
          actionPool.onFailure(error);
        }
      };

      // Count the fetch as pending before starting it.
      pendingContinuations.value = pendingContinuations.value + 1;
      fetcher.fetch(o, callback);
    }

    // Release the initial pending count held during the loop.
    actionPool.complete();
  }

  public interface Continuation<T> {
    void put(T t, Object o, Action action);
    Iterator<T> keys();
    Object get(T t);
  }

  public interface Fetcher {
    void fetch(Object o, AdvertisingIdInterface cb);
  }

  public interface AdvertisingIdInterface extends Action {
    void onSuccess(Object payload);
  }

  public interface AdvertisingIdStub extends Action {
    void complete();
  }

  public interface Action {
    void onFailure(CacheFailure error);
  }
}
