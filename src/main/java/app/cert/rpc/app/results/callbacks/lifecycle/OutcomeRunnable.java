/*
 * Holds a client and a connection outcome so the outcome can be handed to the client's
 * handleOutcome later, wherever the Runnable is run.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.ConnectionResult;

public final class OutcomeRunnable implements Runnable {
  public final ConnectionResult outcome;
  public final HostCallback.Client client;

  public OutcomeRunnable(
      HostCallback.Client client, ConnectionResult outcome) {
    this.client = client;
    this.outcome = outcome;
  }

  @Override
  public final void run() {
    client.handleOutcome(outcome);
  }
}
