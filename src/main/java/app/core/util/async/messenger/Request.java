package app.core.util.async.messenger;

import android.os.Bundle;

import app.core.util.async.tasks.TaskSource;

/**
 * A message to the services app: its id, its kind and its data; the reply completes the task.
 */
abstract class Request<T> {

    final int id;
    final int what;
    final Bundle data;
    final TaskSource<T> taskSource = new TaskSource<>();

    Request(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    abstract void onResponse(Bundle reply);

    final void fail(Exception e) {
        taskSource.trySetException(e);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + id + " }";
    }
}
