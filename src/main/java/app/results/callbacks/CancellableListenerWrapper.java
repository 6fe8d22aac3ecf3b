package app.results.callbacks;

import com.google.android.gms.common.api.Result;

/**
 * The result of a transformation made with Task.then.
 */
public abstract class CancellableListenerWrapper<R extends Result> {
}
