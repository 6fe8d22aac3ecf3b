package app.cert.rpc.app.results.callbacks.connection;

/**
 * Thread-local flag, false by default.
 */
public final class ThreadFlag extends ThreadLocal<Boolean> {

	@Override
	public final Boolean initialValue() {
		// Each thread starts at false, so get() never returns null before a set.
		return Boolean.valueOf(false);
	}
}
