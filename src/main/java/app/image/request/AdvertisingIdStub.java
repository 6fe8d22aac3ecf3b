/*
 * Adapts an ImageManager.OnImageLoadedListener to the Continuation request type, holding the
 * listener only through a weak reference so a pending request does not keep it reachable.
 * Continuation's helpers all funnel into setDrawable, which forwards the result to the listener if
 * it is still alive.
 */
package app.image.request;

import app.core.util.async.common.internal.Preconditions;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class AdvertisingIdStub extends Continuation {
    /**
     * Cleared once the listener is otherwise unreachable, so every read must handle null.
     */
    public WeakReference<ImageManager.OnImageLoadedListener> listenerRef;

    public AdvertisingIdStub(ImageManager.OnImageLoadedListener listener, Uri uri) {
        super(uri, 0);
        Preconditions.checkNotNull(listener);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void setDrawable(Drawable drawable, boolean immediate, boolean animate, boolean requested) {
        // Calls with animate set, such as loadEmpty's, are dropped, so the listener hears only
        // bitmap and placeholder results.
        if (!animate) {
            ImageManager.OnImageLoadedListener listener;
            listener = this.listenerRef.get();
            if (listener != null) {
                listener.onImageLoaded(this.action.action, drawable, requested);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean empty = false;
        if (!(obj instanceof AdvertisingIdStub)) {
            return empty;
        }
        if (this != obj) {
            ImageManager.OnImageLoadedListener listener = this.listenerRef.get();
            AdvertisingIdStub other = (AdvertisingIdStub) obj;
            ImageManager.OnImageLoadedListener otherListener = other.listenerRef.get();
            // A collected listener makes the request unequal to every other instance, even one
            // that wrapped the same listener.
            if (otherListener == null || listener == null) {
                return empty;
            }
            empty = Objects.equals(otherListener, listener);
            if (!empty) return empty;
            empty = Objects.equals(other.action, this.action);
        } else {
            empty = true;
        }
        return empty;
    }

    @Override
    public final int hashCode() {
        // Hashing only the action stays consistent with equals, since equal requests must have
        // equal actions.
        return Objects.hashCode(this.action);
    }
}
