package app.container;

public final class RefreshForwarder implements ConnectionHandler {

  public final LoaderFactories delegate;

  public RefreshForwarder(LoaderFactories le) {
    this.delegate = le;
  }

  @Override
  public final void setRefreshing(boolean refresh) {
    // Forwards the flag together with the state currently read from the delegate.
    delegate.notifyRefreshing(
        refresh, LoaderFactories.getState(delegate));
  }
}
