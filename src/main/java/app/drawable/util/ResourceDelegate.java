package app.drawable.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawables for ColorResourceLoader; one instance serves every caller. */
public final class ResourceDelegate {
    public static final ResourceDelegate INSTANCE = new ResourceDelegate();

    public static ResourceDelegate get() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
