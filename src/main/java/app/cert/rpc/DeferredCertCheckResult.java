package app.cert.rpc;

import java.util.concurrent.Callable;

/**
 * A {@link CertCheckResult} whose underlying source is a {@link Callable}.
 *
 */
public final class DeferredCertCheckResult extends CertCheckResult {
  public final Callable<String> callable;

  /**
   * Constructs a {@link DeferredCertCheckResult} with the given callable.
   */
  public DeferredCertCheckResult(final Callable<String> callable) {
    // No base-class source is set; the value comes only from the callable.
    super(false, null, null);
    this.callable = callable;
  }

  @Override
  public final String getString() {
    try {
      return callable.call();
    } catch (final Exception e) {
      // Checked exceptions from the callable are wrapped so getString needs no throws clause; the
      // original stays available as the cause.
      throw new RuntimeException(e);
    }
  }
}
