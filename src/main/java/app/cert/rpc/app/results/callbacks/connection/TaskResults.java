/*
 * Completes a TaskSource from a Status: a successful status sets the given result, and any other
 * status fails the source with a StatusException carrying it.
 */
package app.cert.rpc.app.results.callbacks.connection;

import app.cert.rpc.app.results.annotation.Internal;
import app.core.util.async.results.callbacks.StatusException;
import app.core.util.async.results.callbacks.client.BooleanMapper;
import app.core.util.async.tasks.Task;
import app.core.util.async.tasks.TaskSource;

import com.google.android.gms.common.api.Status;

/**
 * Static helpers that complete a TaskSource according to a Status.
 */
@Internal
public class TaskResults {
	@Internal
	public static void setVoidResult(final Status status, final TaskSource<Void> source) {
		// Void tasks have no value, so success completes the source with null.
		setResultOrException(status, null, source);
	}

	@Deprecated
	@Internal
	public static Task<Void> convertToVoid(Task<Boolean> task) {
		return task.continueWith(new BooleanMapper());
	}

	@Internal
	public static <TResult> void setResultOrException(Status status, TResult result, TaskSource<TResult> source) {
		if (status.isSuccess()) {
			source.setResult(result);
		} else {
			// The failure keeps the original status for callers to inspect.
			source.setException(new StatusException(status));
		}
	}
}
