package app.core.util.async.tasks;

/**
 * On any result, calls completionSource on options.
 */
public final class CompletionRunnable implements HostCallback {
	public final Action options;

	public CompletionRunnable(AttachAction attachAction, Action options) {
		this.options = options;
	}

	@Override
	public final void setResult(Object value) {
		options.run();
	}
}
