package app.container;

public final class ApiHintTarget implements Runnable {

	public final CancelHolder icm;

	public final ListenerDispatchRunnable impl;

	public ApiHintTarget(final CancelHolder icm, final ListenerDispatchRunnable impl) {
		this.icm = icm;
		this.impl = impl;
	}

	@Override
	public final void run() {
		// Every run locks icm again and puts the result into impl.
		impl.setItems(CancelHolder.lock(icm));
	}

}
