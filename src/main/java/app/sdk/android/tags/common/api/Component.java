package app.sdk.android.tags.common.api;

/** A part that holds resources until it is released. */
public interface Component {
    void release();
}
