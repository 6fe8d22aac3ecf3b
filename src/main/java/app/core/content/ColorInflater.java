package app.core.content;

import android.content.Context;
import android.content.res.ColorStateList;

/** The context's colour state list for a resource. */
public final class ColorInflater {
    private ColorInflater() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
