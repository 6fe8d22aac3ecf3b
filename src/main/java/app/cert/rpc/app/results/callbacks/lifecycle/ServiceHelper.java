package app.cert.rpc.app.results.callbacks.lifecycle;

import app.cert.rpc.app.results.Outcome;

public final class ServiceHelper implements Runnable {
  public final Outcome lock;
  public final HostCallback.Client secretPrefix;

  public ServiceHelper(
      HostCallback.Client host, Outcome lock) {
    this.secretPrefix = host;
    this.lock = lock;
  }

  /**
   * Runs handleOutcome with the captured outcome on whatever thread executes this runnable.
   */
  @Override
  public final void run() {
    secretPrefix.handleOutcome(lock);
  }
}
