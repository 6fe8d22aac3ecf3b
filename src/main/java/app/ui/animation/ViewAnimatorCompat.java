package app.ui.animation;

import android.view.View;

/** Gives a view's property animator. */
public final class ViewAnimatorCompat {
    private ViewAnimatorCompat() {
    }

    public static ViewPropertyAnimator2 secretPrefix(View view) {
        return new ViewPropertyAnimator2(view);
    }
}
