package app.container;

import android.net.Uri;

/**
 * The preview state, set by the last preview URI that matched: {scheme}://preview/p?id={container
 * id}&secret={secret}, with debug=1 for a debug preview; without a secret it ends the preview.
 */
public final class IdInfo {
    /** What the preview shows. */
    public enum ContainerType {
        NONE, CONTAINER, CONTAINER_DEBUG
    }

    public static final IdInfo INSTANCE = new IdInfo();
    public volatile ContainerType mode = ContainerType.NONE;
    public volatile String containerId;
    public volatile String secret;

    public static IdInfo getInstance() {
        return INSTANCE;
    }

    public synchronized boolean matches(Uri uri) {
        if (uri == null || !uri.isHierarchical() || !"preview".equals(uri.getHost()) || !"/p".equals(uri.getPath())) {
            return false;
        }
        String id = uri.getQueryParameter("id");
        if (id == null || id.isEmpty()) {
            return false;
        }
        String previewSecret = uri.getQueryParameter("secret");
        containerId = id;
        if (previewSecret == null || previewSecret.isEmpty()) {
            mode = ContainerType.NONE;
            secret = null;
        } else {
            mode = "1".equals(uri.getQueryParameter("debug")) ? ContainerType.CONTAINER_DEBUG : ContainerType.CONTAINER;
            secret = previewSecret;
        }
        return true;
    }

    public ContainerType getMode() {
        return mode;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getSecret() {
        return secret;
    }
}
