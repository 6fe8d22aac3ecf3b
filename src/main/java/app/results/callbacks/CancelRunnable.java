/*
 * An unchecked exception that names a Feature which is absent.
 */
package app.results.callbacks;

import app.lib.sdk.cert.rpc.Feature;

public final class CancelRunnable extends UnsupportedOperationException {
    public final Feature feature;

    @app.cert.rpc.annotations.ApiMarker
    public CancelRunnable(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String concatenation uses the feature's toString, so a null feature gives the message
        // "Missing null".
        return "Missing " + feature;
    }
}
