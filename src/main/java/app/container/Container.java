package app.container;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

/**
 * The holder of a loaded container: registered with TagManager under its container id until
 * released; a failed one carries only its status. Events handed to notifyHost reach the listener
 * on the holder's looper; value is the preview secret that refresh hands to the loader.
 */
public final class Container implements ContainerHolder {
    public final Status status;
    public final TagManager host;
    public final Looper looper;
    public final ManagedDirectory directory;
    public final String key;
    public volatile LoadTask task;
    public volatile ClientHandler handler;
    public volatile String value;

    public Container(Status status) {
        this.status = status;
        this.host = null;
        this.looper = null;
        this.directory = null;
        this.key = null;
    }

    public Container(TagManager host, Looper looper, LoadTask task, ManagedDirectory directory) {
        this.status = Status.RESULT_SUCCESS;
        this.host = host;
        this.looper = looper;
        this.task = task;
        this.directory = directory;
        this.key = task.containerId;
        host.registerContainer(this);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setTally(LoadTask task) {
        this.task = task;
    }

    public void notifyHost(String event) {
        ClientHandler current = handler;
        if (current != null) {
            current.sendMessage(current.obtainMessage(1, event));
        }
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Asks the loader for a new load with the current preview secret. */
    public void refresh() {
        if (directory != null) {
            directory.setLabel(value);
            directory.clearLabel();
        }
    }

    @Override
    public void setBuilder(ContainerAvailableListener listener) {
        handler = listener == null ? null : new ClientHandler(this, listener, looper);
    }

    @Override
    public ContainerAvailableListener createBuilder() {
        ClientHandler current = handler;
        return current == null ? null : current.listener;
    }

    @Override
    public void release() {
        if (host != null) {
            host.unregisterContainer(this);
        }
        handler = null;
        task = null;
    }
}
