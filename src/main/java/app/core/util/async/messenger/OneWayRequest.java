package app.core.util.async.messenger;

import android.os.Bundle;

/**
 * A one-way message: the reply only acknowledges it.
 */
final class OneWayRequest extends Request<Void> {

    OneWayRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    void onResponse(Bundle reply) {
        taskSource.trySetResult(null);
    }
}
