package app.container;

public final class LoadItemsRunnable implements Runnable {

	public final DataLayerDatabase store;

	public final ListenerDispatchRunnable target;

	public LoadItemsRunnable(final DataLayerDatabase store, final ListenerDispatchRunnable target) {
		this.store = store;
		this.target = target;
	}

	@Override
	public final void run() {
		// Every run reads the store again and puts the result into target.
		target.setItems(DataLayerDatabase.loadItems(store));
	}

}
