package app.core.platform.services.common.results.callbacks;

import app.platform.mobile.services.common.api.internal.ConnectionManager;
import app.platform.mobile.services.common.api.internal.ConnectionStateBase;

public abstract class StateStep {

  public final ConnectionStateBase state;

  public StateStep(ConnectionStateBase state) {
        this.state = state;
  }

  // Runs the payload under the manager's lock, only while the manager is still in the state it was created for.
  public final void executeLocked(ConnectionManager manager) {
        ConnectionManager.lockOf(manager).lock();
        try {
            // Identity comparison. A payload whose state has since been replaced is dropped
            // silently.
            if (ConnectionManager.stateOf(manager) == state) {
                execute();
            }
        } finally {
            // Releasing in finally keeps the lock from staying held when execute throws.
            ConnectionManager.lockOf(manager).unlock();
        }
   }

  /**
   * Takes no lock itself. Callers needing the state check go through executeLocked.
   */
  public abstract void execute();
}
