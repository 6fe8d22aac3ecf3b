package app.cert.rpc;

/**
 * The outcome of a certificate check: whether the package is allowed and, if not, why.
 */
public class CertCheckResult {

    public final boolean allowed;
    public final String reason;
    public final Throwable cause;

    public CertCheckResult(boolean allowed, String reason, Throwable cause) {
        this.allowed = allowed;
        this.reason = reason;
        this.cause = cause;
    }

    /** Why the package is not allowed. */
    public String getString() {
        return reason;
    }
}
