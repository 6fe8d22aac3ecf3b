/*
 * Base for an image request keyed by an Action built from the Uri, plus a placeholder resource id
 * and several flags. Each delivery helper turns its input into a Drawable or null and calls the
 * subclass's setDrawable, differing only in the animate and requested flags it passes.
 */
package app.image.request;

import app.core.util.async.common.internal.Preconditions;

import app.internal.base.CommonCallbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class Continuation {
    public final Action action;

    public int completionSource = 0;
    public int placeholderId = 0;
    public boolean retryable = false;
    public boolean lock = true;
    public boolean secretPrefix = false;
    public boolean context = true;

    public Continuation(Uri uri, int placeholderId) {
        action = new Action(uri);
        this.placeholderId = placeholderId;
    }

    public abstract void setDrawable(Drawable drawable, boolean immediate, boolean animate, boolean requested);

    /**
     * For example, lock=true with immediate=false and loading=false gives true, while loading=true
     * gives false.
     */
    public final boolean lock(boolean immediate, boolean loading) {
        return this.lock && !loading && !immediate;
    }

    public final void setBitmap(Context context, Bitmap bitmap, boolean immediate) {
        Preconditions.checkNotNull(bitmap);
        // Marks the result as requested and not animated; a null bitmap fails the precondition
        // before any Drawable is built.
        setDrawable(new BitmapDrawable(context.getResources(), bitmap), immediate, false, true);
    }

    // Shows the placeholder resource, or nothing when no placeholder is set.
    public final void setDefaultDrawable(Context context, CommonCallbacks commonCallbacks, boolean immediate) {
        int resId = this.placeholderId;
        // Passes requested=false so a subclass can tell a placeholder apart from a loaded bitmap.
        setDrawable(resId == 0 ? null : context.getResources().getDrawable(resId), immediate, false, false);
    }

    public final void loadEmpty(Context context, CommonCallbacks commonCallbacks) {
        // When the context flag is false nothing is delivered.
        if (this.context) {
            setDrawable(null, false, true, false);
        }
    }
}
