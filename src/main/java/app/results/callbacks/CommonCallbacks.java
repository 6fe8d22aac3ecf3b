package app.results.callbacks;

/**
 * Adds a non-blocking readiness check and a ready-result accessor to Task.
 */
public abstract class CommonCallbacks<R extends ContinuationCompletionListener>
		extends Task<R> {

	public abstract boolean isResultReady();

	public abstract R getReadyResult();
}
