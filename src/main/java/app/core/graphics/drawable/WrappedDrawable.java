package app.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/** A drawable that draws another one. */
public interface WrappedDrawable {
    Drawable getWrappedDrawable();
}
