/*
 * Static helper that wraps a view in a new property animator on each call.
 */
package app.ui.animation;

import android.view.View;

/** Gives a view's property animator. */
public final class ViewAnimatorCompat {
    private ViewAnimatorCompat() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
