package app.cert.rpc;

import android.content.Intent;

/**
 * Exception carrying an {@link Intent} for an activity that may resolve it.
 *
 */
public class ResolvableException extends Exception {
  public final Intent intent;

  /**
   * Creates a new ResolvableException with the given message and {@link Intent}
   * for starting an activity that will attempt to resolve the exception.
   */
  public ResolvableException(final String msg, final Intent intent) {
    super(msg);
    // The intent is stored as given, not copied.
    this.intent = intent;
  }

  /**
   * Returns a copy of the intent for starting an activity that can attempt to resolve this
   * exception.
   */
  public Intent getIntent() {
    // Each call returns a fresh copy, so callers can change it without altering the stored intent.
    return new Intent(intent);
  }
}
