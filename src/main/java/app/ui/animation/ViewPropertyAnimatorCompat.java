/*
 * Wraps the view's own property animator: each setter forwards to view.animate() and returns this
 * so calls chain, and start or cancel act on that same animator. The listener is handed the view,
 * not the Animator, at each stage.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** A view's property animator whose listener is told of each stage by what it does. */
public final class ViewPropertyAnimatorCompat {
    public final View view;

    public ViewPropertyAnimatorCompat(View view) {
        this.view = view;
    }

    /**
     * Only the target is set here; start() runs it, or the platform animator starts it shortly
     * after on its own.
     */
    public ViewPropertyAnimatorCompat alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    public ViewPropertyAnimatorCompat setDuration(long duration) {
        view.animate().setDuration(duration);
        return this;
    }

    public ViewPropertyAnimatorCompat setListener(final ViewAnimatorListener listener) {
        // A null listener clears any listener set before.
        view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }
        });
        return this;
    }

    public void start() {
        view.animate().start();
    }

    public void cancel() {
        view.animate().cancel();
    }
}
