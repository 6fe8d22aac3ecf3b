package app.browser.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Continuation extends Dialog {

    public final View contentView;

    public static final long LONG_DURATION = 250L;

    public static final long SHORT_DURATION = 150L;

    public Continuation(Context context, View content) {
        super(context);
        contentView = content;
    }

    @Override
    public void show() {
        setWindowBackground(getDialogWindow(this), new ColorDrawable(Color.TRANSPARENT));
        // The animation is queued before the window is shown, so the first frame already has scale
        // 0 over the transparent background.
        fadeInDialog(this, true);
        callSuperShow(this);
    }

    @Override
    public void dismiss() {
        // This does not close at once: the real dismiss runs from the animation end listener.
        fadeOutDialog(this, false);
    }

    /**
     * Despite the variable names, the values drive scale, not alpha. Showing grows from 0 to 1
     * over 250 ms; hiding shrinks from 1 to 0 over 150 ms.
     */
    private void animateFade(boolean showing) {
        float startAlpha = !showing ? 1f : 0f;
        float endAlpha = showing ? 1f : 0f;
        long duration = !showing ? SHORT_DURATION : LONG_DURATION;

        // The start scale is forced first so each run begins from a fixed size, not from wherever
        // an earlier animation stopped.
        setViewScaleX(contentView, startAlpha);
        setViewScaleY(contentView, startAlpha);
        // setListener replaces any earlier listener on this view's animator. A dismiss during the
        // show animation therefore still ends in the real dismiss.
        startAnimator(withListener(withInterpolator(withDuration(withScaleY(withScaleX(animateView(contentView), endAlpha), endAlpha), duration), new LinearOutSlowInInterpolator()), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide run closes the window, and only once the shrink finishes.
                if (!showing) {
                    dismissDialog(Continuation.this);
                }
            }
        }));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any down event that reaches the dialog starts the animated dismiss; other actions are
        // left unhandled.
        if (getMotionAction(event) == MotionEvent.ACTION_DOWN) {
            dismissOnTouch(this);
            return true;
        }
        return false;
    }

    /**
     * Throws ClassCastException unless the dialog is a Continuation.
     */
    public static void callSuperShow(Dialog instance) {
        ((Continuation) instance).superShow();
    }

    public static void fadeInDialog(Continuation instance, boolean showing) {
        instance.animateFade(showing);
    }

    public static void dismissDialog(Continuation instance) {
        invokeSuperDismiss(instance);
    }

    public static void invokeSuperDismiss(Dialog dialog) {
        ((Continuation) dialog).superDismiss();
    }

    public static void fadeOutDialog(Continuation instance, boolean showing) {
        instance.animateFade(showing);
    }

    public static void dismissOnTouch(Continuation instance) {
        instance.dismiss();
    }

    public static int getMotionAction(MotionEvent event) {
        return event.getAction();
    }

    public static Window getDialogWindow(Dialog dialog) {
        return dialog.getWindow();
    }

    public static void setWindowBackground(Window window, android.graphics.drawable.Drawable drawable) {
        window.setBackgroundDrawable(drawable);
    }

    public static void setViewScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setViewScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static ViewPropertyAnimator animateView(View view) {
        return view.animate();
    }

    public static ViewPropertyAnimator withScaleX(ViewPropertyAnimator animator, float scaleX) {
        return animator.scaleX(scaleX);
    }

    public static ViewPropertyAnimator withScaleY(ViewPropertyAnimator animator, float scaleY) {
        return animator.scaleY(scaleY);
    }

    public static ViewPropertyAnimator withDuration(ViewPropertyAnimator animator, long duration) {
        return animator.setDuration(duration);
    }

    public static ViewPropertyAnimator withInterpolator(ViewPropertyAnimator animator, android.animation.TimeInterpolator interpolator) {
        return animator.setInterpolator(interpolator);
    }

    public static ViewPropertyAnimator withListener(ViewPropertyAnimator animator, Animator.AnimatorListener listener) {
        return animator.setListener(listener);
    }

    public static void startAnimator(ViewPropertyAnimator animator) {
        animator.start();
    }

    // Shows the dialog without going through the animated override.
    private void superShow() {
        super.show();
    }

    // Dismisses the dialog without going through the animated override.
    private void superDismiss() {
        super.dismiss();
    }
}
