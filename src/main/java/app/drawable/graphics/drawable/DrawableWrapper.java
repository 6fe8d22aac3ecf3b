package app.drawable.graphics.drawable;

import android.graphics.drawable.Drawable;

/** A platform drawable wrapper that names what it wraps. */
public class DrawableWrapper extends android.graphics.drawable.DrawableWrapper {
    public DrawableWrapper(Drawable drawable) {
        super(drawable);
    }

    public Drawable getWrappedDrawable() {
        return getDrawable();
    }
}
