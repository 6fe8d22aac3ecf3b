package app.core.util.async.messenger;

import android.os.Bundle;

/**
 * A message whose reply data is the result.
 */
final class BundleRequest extends Request<Bundle> {

    BundleRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    void onResponse(Bundle reply) {
        taskSource.trySetResult(reply);
    }
}
