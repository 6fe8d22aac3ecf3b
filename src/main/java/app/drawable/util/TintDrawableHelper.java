package app.drawable.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** Applies a TintInfo to a drawable as a colour filter for the given state. */
public final class TintDrawableHelper {
    private TintDrawableHelper() {
    }

    /** Without a list or a mode the filter is cleared; the mode defaults to SRC_IN. */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.hasTintList || tint.hasTintMode) {
            PorterDuff.Mode mode = tint.hasTintMode && tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(tint.hasTintList && tint.tintList != null
                    ? new PorterDuffColorFilter(tint.tintList.getColorForState(state, 0), mode) : null);
        } else {
            drawable.clearColorFilter();
        }
    }
}
