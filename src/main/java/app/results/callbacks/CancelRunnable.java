package app.results.callbacks;

import app.lib.sdk.cert.rpc.Feature;

/**
 * Unchecked, so it needs no throws clauses.
 */
public final class CancelRunnable extends UnsupportedOperationException {
    public final Feature lock;

    @app.cert.rpc.annotations.ApiMarker
    public CancelRunnable(Feature n) {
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
