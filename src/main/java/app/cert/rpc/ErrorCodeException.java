package app.cert.rpc;

/** An exception carrying an error code. */
public final class ErrorCodeException extends Exception {
  public final int statusCode;

  /**
   * No message is set, so getMessage() returns null and only statusCode describes the failure.
   */
  public ErrorCodeException(int statusCode) {
    this.statusCode = statusCode;
  }
}
