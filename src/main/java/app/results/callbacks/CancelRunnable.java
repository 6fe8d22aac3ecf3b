package app.results.callbacks;

import app.cert.rpc.PackageVersion;

/**
 * Unchecked, so it needs no throws clauses.
 */
public final class CancelRunnable extends UnsupportedOperationException {
    public final PackageVersion lock;

    @app.cert.rpc.annotations.ClientBuilderBase
    public CancelRunnable(PackageVersion n) {
        lock = n;
    }

    /**
     * A null lock gives "Missing null".
     */
    @Override
    public final String getMessage() {
        return "Missing " + lock;
    }
}
