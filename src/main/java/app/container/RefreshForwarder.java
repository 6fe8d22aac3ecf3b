/*
 * Forwards setRefreshing calls to a PeriodicDispatcher, passing along the dispatcher's current
 * state read through the static getState.
 */
package app.container;

public final class RefreshForwarder implements ConnectionHandler {

  public final PeriodicDispatcher delegate;

  public RefreshForwarder(PeriodicDispatcher le) {
    this.delegate = le;
  }

  @Override
  public final void setRefreshing(boolean refresh) {
    delegate.notifyRefreshing(
        refresh, PeriodicDispatcher.getState(delegate));
  }
}
