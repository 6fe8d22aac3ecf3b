package app.results.callbacks;

import ConcurrencyAnnotations.annotation.NonNull;

public interface ConnectionRequest<R extends ContinuationCompletionListener> {

	/**
	 * Registered through Task.setResultCallback; the result is declared non-null.
	 */
	void accept(@NonNull R continuationResult);
}
