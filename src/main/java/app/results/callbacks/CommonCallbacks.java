/*
 * An abstract Task that adds a readiness check and a way to fetch the result once it is ready.
 */
package app.results.callbacks;

import com.google.android.gms.common.api.Result;

public abstract class CommonCallbacks<R extends Result>
		extends Task<R> {

	public abstract boolean isResultReady();

	public abstract R getReadyResult();
}
