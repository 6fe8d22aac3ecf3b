/*
 * Bridges a success callback to a cancel callback: the value is ignored, and only its arrival
 * triggers the action.
 */
package app.core.util.async.tasks;

/**
 * On any result, runs the action.
 */
public final class CancellationListener implements OnSuccessListener {
	public final OnCanceledListener action;

	public CancellationListener(CancellationTokenImpl attachAction, OnCanceledListener action) {
		this.action = action;
	}

	@Override
	public final void onSuccess(Object value) {
		action.onCanceled();
	}
}
