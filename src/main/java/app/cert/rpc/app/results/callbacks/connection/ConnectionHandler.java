/*
 * Dispatches messages on the given looper for a ConnectionManager. A message with what 1 runs its
 * StateStep against the manager, what 2 rethrows its RuntimeException, and any other id is logged
 * and ignored.
 */
package app.cert.rpc.app.results.callbacks.connection;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.core.platform.services.common.results.callbacks.StateStep;
import app.platform.mobile.services.common.api.internal.ConnectionManager;

/**
 * Handler for connection callbacks.
 */
public final class ConnectionHandler extends api.internal.support.BaseHandler {
	public final ConnectionManager manager;

	public ConnectionHandler(ConnectionManager connection, Looper looper) {
		super(looper);
		this.manager = connection;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		if (what == 1) {
			((StateStep)msg.obj).executeLocked(this.manager);
		} else if (what == 2) {
			// Rethrowing here raises the error on this handler's looper thread, not on the thread
			// that sent the message.
			throw ((RuntimeException)msg.obj);
		} else {
			Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
		}
	}
}
