/*
 * A dialog that grows its content in from nothing when shown and shrinks it away before it
 * actually closes. show() clears the window background, starts a 250 ms scale-up on contentView,
 * then runs the platform show. dismiss() only starts a 150 ms scale-down, and the animation's end
 * listener performs the real dismissal. A touch-down that reaches onTouchEvent starts that same
 * dismissal. The static helpers each wrap one platform call used along this path.
 */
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

public class BrowserActionsMenuDialog extends Dialog {

    /**
     * The view whose scale is animated; the constructor does not set it as the dialog's content.
     */
    public final View contentView;

    public static final long LONG_DURATION = 250L;

    public static final long SHORT_DURATION = 150L;

    public BrowserActionsMenuDialog(Context context, View content) {
        super(context);
        contentView = content;
    }

    @Override
    public void show() {
        // With a transparent window background, only the scaling content is visible rather than a
        // full-size frame around it.
        setWindowBackground(getDialogWindow(this), new ColorDrawable(Color.TRANSPARENT));
        // The scale is set to 0 here, before the platform show, so the content does not appear at
        // full size for a frame before growing.
        scaleInDialog(this, true);
        callSuperShow(this);
    }

    @Override
    public void dismiss() {
        // The dialog stays open here; the platform dismiss runs only when the shrink animation
        // finishes.
        scaleOutDialog(this, false);
    }

    /**
     * Showing grows the content's scale from 0 to 1 over 250 ms; hiding shrinks it from 1 to 0
     * over 150 ms.
     */
    private void animateScale(boolean showing) {
        float startScale = !showing ? 1f : 0f;
        float endScale = showing ? 1f : 0f;
        // The duration is chosen by direction: showing=false gives SHORT_DURATION (150),
        // showing=true gives LONG_DURATION (250).
        long duration = !showing ? SHORT_DURATION : LONG_DURATION;

        // Jumping to the start scale first means each animation always runs the full 0→1 or 1→0
        // range, whatever scale the view had before.
        setViewScaleX(contentView, startScale);
        setViewScaleY(contentView, startScale);
        // The chain sets both scale targets, the duration, the interpolator and the end listener
        // on the view's animator before starting it.
        startAnimator(withListener(withInterpolator(withDuration(withScaleY(withScaleX(animateView(contentView), endScale), endScale), duration), new LinearOutSlowInInterpolator()), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide animation closes the dialog; when the show animation ends, nothing
                // happens.
                if (!showing) {
                    dismissDialog(BrowserActionsMenuDialog.this);
                }
            }
        }));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the down event that starts the dismissal; every other action
        // returns false and is left unhandled.
        if (getMotionAction(event) == MotionEvent.ACTION_DOWN) {
            dismissOnTouch(this);
            return true;
        }
        return false;
    }

    /**
     * Throws ClassCastException unless the dialog is a BrowserActionsMenuDialog.
     */
    public static void callSuperShow(Dialog instance) {
        ((BrowserActionsMenuDialog) instance).superShow();
    }

    /**
     * This does the same as scaleOutDialog; the showing flag, not the method name, picks the
     * direction.
     */
    public static void scaleInDialog(BrowserActionsMenuDialog instance, boolean showing) {
        instance.animateScale(showing);
    }

    public static void dismissDialog(BrowserActionsMenuDialog instance) {
        invokeSuperDismiss(instance);
    }

    /**
     * This reaches Dialog.dismiss directly and skips the animated override, so it does not start
     * another shrink.
     */
    public static void invokeSuperDismiss(Dialog dialog) {
        ((BrowserActionsMenuDialog) dialog).superDismiss();
    }

    public static void scaleOutDialog(BrowserActionsMenuDialog instance, boolean showing) {
        instance.animateScale(showing);
    }

    public static void dismissOnTouch(BrowserActionsMenuDialog instance) {
        // This goes through the animated override, so a touch shrinks the content before the
        // dialog closes.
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
