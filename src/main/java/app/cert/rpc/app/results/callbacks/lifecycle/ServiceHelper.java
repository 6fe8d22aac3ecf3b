package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceHelper implements Runnable {
  public final ConnectionResult lock;
  public final HostCallback.Client secretPrefix;

  public ServiceHelper(
      HostCallback.Client host, ConnectionResult lock) {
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
