package app.image.request;

import android.net.Uri;

/**
 * What an image request loads: its URI, which is also the request's key.
 */
public final class Action {
    public final Uri action;

    public Action(Uri uri) {
        this.action = uri;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Action && java.util.Objects.equals(action, ((Action) obj).action);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(action);
    }
}
