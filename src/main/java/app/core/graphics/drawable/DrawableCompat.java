package app.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/** Drawable helpers. */
public final class DrawableCompat {
    private DrawableCompat() {
    }

    /** The drawable a wrapper draws, or the drawable itself. */
    public static Drawable unwrap(Drawable drawable) {
        return drawable instanceof WrappedDrawable ? ((WrappedDrawable) drawable).getWrappedDrawable() : drawable;
    }
}
