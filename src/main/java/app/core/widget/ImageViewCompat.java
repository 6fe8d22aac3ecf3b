/*
 * Static helpers that pass reads and writes of an ImageView's tint list and tint mode straight to
 * the view's own methods, with no platform version check; the private constructor keeps the class
 * from being instantiated.
 */
package app.core.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/** The image view's own tint list and mode. */
public final class ImageViewCompat {
    private ImageViewCompat() {
    }

    public static ColorStateList getImageTintList(ImageView view) {
        return view.getImageTintList();
    }

    public static void setImageTintList(ImageView view, ColorStateList list) {
        view.setImageTintList(list);
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return view.getImageTintMode();
    }

    public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
        view.setImageTintMode(mode);
    }
}
