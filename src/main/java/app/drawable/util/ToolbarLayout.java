/*
 * Abstract ViewGroup base for action-bar-like toolbars that holds a content height, an optional
 * MenuPresenter and a fade animation for showing and hiding. animateToVisibility builds a fade
 * through setupAnimatorToVisibility and starts it. That method cancels any earlier fade and
 * records the new animator and its target in the shared VisibilityAnimListener. The listener makes
 * the view VISIBLE when the fade starts and applies the target when it ends without being
 * cancelled. setVisibility and the listener reach View's own setVisibility through the private
 * super$ bridges, so the listener's writes skip the override that cancels the fade. Touch and
 * hover streams are always consumed, and the content height is reread from the ActionBar style on
 * each configuration change.
 */
package app.drawable.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import app.annotation.NonNull;
import app.annotation.Nullable;
import app.drawable.R;
import app.ui.animation.ViewAnimatorCompat;
import app.ui.animation.ViewAnimatorListener;
import app.ui.animation.ViewPropertyAnimatorCompat;

public abstract class ToolbarLayout extends ViewGroup {

    /**
     * Duration that animateToVisibility passes to setupAnimatorToVisibility for the fade.
     */
    public static final int FADE_DURATION = 200;
    public final Context popupContext;
    public ActionMenuView menuView;
    /**
     * Height in pixels set by setContentHeight; onConfigurationChanged resets it from the
     * ActionBar style, and it becomes 0 when the style gives no height.
     */
    public int contentHeight;
    /**
     * May be null; the instance methods that query or release it check for null first and then
     * return false or do nothing.
     */
    public MenuPresenter menuPresenter;

    // Running show/hide animation, if any
    public ViewPropertyAnimatorCompat visibilityAnimator;
    /**
     * One listener shared by all fades; withFinalVisibility rewrites its stored animator and
     * target each time a fade is built.
     */
    public final VisibilityAnimListener visibilityListener = new VisibilityAnimListener();

    /**
     * Set when View's own hover handling declines a HOVER_ENTER; the rest of that hover sequence
     * is then swallowed until the next enter, exit or cancel.
     */
    public boolean eatingHover;
    /**
     * Touch counterpart of eatingHover: set when a DOWN is declined and cleared on UP or CANCEL.
     */
    public boolean eatingTouch;

    public ToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public ToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defattr) {
        super(context, attrs, defattr);
        TypedValue outValue = new TypedValue();
        // Both the success flag and a nonzero resource id are required, because a resolved value
        // that is not a resource reference leaves resourceId at 0 and cannot be used as a theme.
        if (context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, outValue, true) && outValue.resourceId != 0) {
            popupContext = new ContextThemeWrapper(context, outValue.resourceId);
        } else {
            popupContext = context;
        }
    }

    /**
     * getAnimatorCompat and getAnimatorCompatOf do the same thing: both return the animator for
     * the given view.
     */
    public static ViewPropertyAnimatorCompat getAnimatorCompat(View view) {
        return ViewAnimatorCompat.animate(view);
    }

    public static ViewPropertyAnimatorCompat getAnimatorCompatOf(View view) {
        return ViewAnimatorCompat.animate(view);
    }

    public static ViewPropertyAnimatorCompat createAnimatorFor(ViewPropertyAnimatorCompat animator, float alpha) {
        return animator.alpha(alpha);
    }

    public static ViewPropertyAnimatorCompat createAnimatorLong(ViewPropertyAnimatorCompat animator, long duration) {
        return animator.setDuration(duration);
    }

    public static ViewPropertyAnimatorCompat createAnimatorForOut(ViewPropertyAnimatorCompat animator, float alpha) {
        return animator.alpha(alpha);
    }

    public static ViewPropertyAnimatorCompat withListener(ViewPropertyAnimatorCompat animator, ViewAnimatorListener listener) {
        return animator.setListener(listener);
    }

    /**
     * Starts the animator; animateToVisibility calls this right after building the fade.
     */
    public static void prepareAnimation(ViewPropertyAnimatorCompat animator) {
        animator.start();
    }

    public static void cancelAnimator(ViewPropertyAnimatorCompat animator) {
        animator.cancel();
    }

    public static void cancelRunningAnimator(ViewPropertyAnimatorCompat animator) {
        animator.cancel();
    }

    public static void releaseOf(MenuPresenter client) {
        client.release();
    }

    /**
     * View.post queues the runnable on the UI thread's message queue and returns false if it could
     * not be queued.
     */
    public static boolean postRunnable(ViewGroup group, Runnable runnable) {
        return group.post(runnable);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Always returns true, so hover events never reach the parent, even while they are being
        // eaten.
        final int action = getActionMaskedOf(event);
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            // A new hover sequence starts with ENTER, so the eat state left by an earlier sequence
            // is dropped.
            eatingHover = false;
        }
        if (!eatingHover) {
            // dispatchHover runs View's own onHoverEvent through super$onHoverEvent; if that
            // declines the ENTER, the rest of the sequence is eaten.
            final boolean handled = dispatchHover(this, event);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                eatingHover = true;
            }
        }
        // Checked after dispatch, so the EXIT or CANCEL itself is still delivered when not eating,
        // and then the state resets for the next sequence.
        if (action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_CANCEL) {
            eatingHover = false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same pattern as onHoverEvent: a DOWN that View's implementation declines makes the
        // gesture eaten until UP or CANCEL, and true is returned either way.
        final int action = getActionMaskedIndex(event);
        if (action == MotionEvent.ACTION_DOWN) {
            eatingTouch = false;
        }
        if (!eatingTouch) {
            final boolean handled = dispatchTouch(this, event);
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                eatingTouch = true;
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            eatingTouch = false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // View's own handling runs first; then the height is reread so it follows the resources
        // for the new configuration.
        applyConfigurationView(this, newConfig);
        // No AttributeSet is passed, so the height comes only from the theme's actionBarStyle; the
        // array is recycled right after reading and must not be used afterwards.
        final TypedArray a = obtainAttributes(getContextOf(this), null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        // setContentHeightInternal goes through setContentHeight, so a layout pass is requested as
        // well.
        setContentHeightInternal(this, getLayoutDimension(a, R.styleable.ActionBar_height, 0));
        recycleArray(a);
        if (menuPresenter != null) {
            applyConfiguration(menuPresenter, newConfig);
        }
    }

    /**
     * The cast throws ClassCastException for any ViewGroup that is not a ToolbarLayout; the same
     * holds for every static helper here that calls a super$ bridge.
     */
    public static void applyConfigurationView(ViewGroup group, Configuration newConfig) {
        ((ToolbarLayout) group).super$onConfigurationChanged(newConfig);
    }

    public static void applyConfiguration(MenuPresenter client, Configuration newConfig) {
        client.onConfigurationChanged(newConfig);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change cancels the fade; setting the current visibility again leaves a
        // running animation alone.
        if (visibility != getVisibilityOf(this)) {
            if (visibilityAnimator != null) {
                // The running fade is stopped first so that its end cannot later override the
                // visibility set here.
                cancelRunningAnimator(visibilityAnimator);
            }
            // Goes to View.setVisibility directly, not back into this override.
            setVisibilityOf(this, visibility);
        }
    }

    public static void setVisibilityOf(ViewGroup group, int visibility) {
        ((ToolbarLayout) group).super$setVisibility(visibility);
    }

    public static Context getContextOf(ViewGroup group) {
        return group.getContext();
    }

    public static int getVisibilityOf(ViewGroup group) {
        return group.getVisibility();
    }

    public static int getVisibilityCode(ViewGroup group) {
        return group.getVisibility();
    }

    public static int getVisibilityState(ViewGroup group) {
        return group.getVisibility();
    }

    public static int getVisibilityFlag(ViewGroup group) {
        return group.getVisibility();
    }

    public static void setVisibilityInternal(ViewGroup group, int visibility) {
        ((ToolbarLayout) group).super$setVisibility(visibility);
    }

    public static int getMeasuredWidthOf(View view) {
        return view.getMeasuredWidth();
    }

    public static int getMeasuredWidthIndex(View view) {
        return view.getMeasuredWidth();
    }

    public static int getMeasuredHeightOf(View view) {
        return view.getMeasuredHeight();
    }

    /**
     * For example, sumOrDiff(10, 4, false) is 14 and sumOrDiff(10, 4, true) is 6.
     */
    public static int sumOrDiff(int value, int delta, boolean subtract) {
        return !subtract ? value + delta : value - delta;
    }

    public static boolean dispatchHover(ViewGroup group, MotionEvent event) {
        return ((ToolbarLayout) group).super$onHoverEvent(event);
    }

    public static int getActionMaskedIndex(MotionEvent event) {
        return event.getActionMasked();
    }

    public static int getActionMaskedOf(MotionEvent event) {
        return event.getActionMasked();
    }

    public static void layoutView(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }

    public static void measureView(View child, int widthMeasureSpec, int heightMeasureSpec) {
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public static int makeMeasureSpec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public static TypedArray obtainAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    public static void recycleArray(TypedArray array) {
        array.recycle();
    }

    public static boolean isEnabledOf(MenuPresenter client) {
        return client.isEnabled();
    }

    public static boolean isVisibleOf(MenuPresenter client) {
        return client.isVisible();
    }

    public static boolean isStateChanged(MenuPresenter client) {
        return client.isStateChanged();
    }

    public static boolean isRunningOf(MenuPresenter client) {
        return client.isRunning();
    }

    public static boolean dispatchTouch(ViewGroup group, MotionEvent event) {
        return ((ToolbarLayout) group).super$onTouchEvent(event);
    }

    public static Resources.Theme getThemeOf(Context context) {
        return context.getTheme();
    }

    public static boolean resolveThemeAttr(Resources.Theme theme, int attr, TypedValue outValue, boolean resolveRefs) {
        return theme.resolveAttribute(attr, outValue, resolveRefs);
    }

    public static boolean hasCachedResultsOf(MenuPresenter client) {
        return client.hasCachedResults();
    }

    /**
     * Returns {@code true} if the client exists and is enabled.
     */
    public boolean isPresenterEnabled() {
        final MenuPresenter currentClient = menuPresenter;
        if (currentClient == null) {
            return false;
        }
        return isEnabledOf(currentClient);
    }

    /**
     * Returns {@code true} if the client exists and is running.
     */
    public boolean isPresenterRunning() {
        final MenuPresenter client = menuPresenter;
        if (client == null) {
            return false;
        }
        return isRunningOf(client);
    }

    /**
     * Returns {@code true} if the client exists and its state has changed.
     */
    public boolean isPresenterStateChanged() {
        final MenuPresenter client = menuPresenter;
        if (client == null) {
            return false;
        }
        return isStateChanged(client);
    }

    /**
     * Releases the client, if any.
     */
    public void releasePresenter() {
        final MenuPresenter client = menuPresenter;
        if (client != null) {
            releaseOf(client);
        }
    }

    /**
     * visibility is the target visibility, such as VISIBLE or GONE. The animator is built with the fixed
     * duration and started here.
     */
    public void animateToVisibility(int visibility) {
        final ViewPropertyAnimatorCompat animator = setupAnimatorToVisibilityOf(this, visibility, FADE_DURATION);
        prepareAnimation(animator);
    }

    public boolean canCollapse() {
        // True only when a presenter exists, reports cached results and the view is VISIBLE right
        // now; a view in mid-fade is judged by its current visibility, not by
        // getAnimatedVisibility.
        return presenterHasCachedResultsOf(this) && getVisibilityFlag(this) == VISIBLE;
    }

    public static boolean presenterHasCachedResultsOf(ToolbarLayout layout) {
        return layout.presenterHasCachedResults();
    }

    public boolean presenterHasCachedResults() {
        final MenuPresenter client = menuPresenter;
        return client != null && hasCachedResultsOf(client);
    }

    /**
     * Lays out the child vertically centered at the given x position and
     * returns the signed width it takes.
     */
    public int measureWidth(View child, int right, int top, int height, boolean reverse) {
        final int measureWidth = getMeasuredWidthOf(child);
        final int childHeight = getMeasuredHeightOf(child);
        // With top 0, height 56 and a child measured 48 wide by 24 high, childTop is 0 + (56 - 24)
        // / 2 = 16; integer division drops the half pixel when the difference is odd.
        final int childTop = top + (height - childHeight) / 2;
        if (!reverse) {
            layoutView(child, right, childTop, right + measureWidth, childTop + childHeight);
        } else {
            // Reverse lays the child out so it ends at right: with right 200 it spans 152 to 200
            // and the method returns -48, which moves the caller's cursor leftward when added.
            layoutChild(child, right - measureWidth, childTop, right, childTop + childHeight);
        }
        return reverse ? -measureWidth : measureWidth;
    }

    public static void layoutChild(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }

    /**
     * Measures the child with at most the given width and returns the width left.
     */
    public int measureHeight(View child, int width, int heightMeasureSpec, int childTop) {
        // AT_MOST lets the child be narrower than width. With width 300, a measured width of 120
        // and childTop 8 the result is 172; a child that takes all 300 gives -8, which getMaxValue
        // clamps to 0.
        measureView(child, makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
        return getMaxValue(0, width - getMeasuredWidthIndex(child) - childTop);
    }

    public static int getMaxValue(int first, int second) {
        return Math.max(first, second);
    }

    public static int getLayoutDimension(TypedArray array, int index, int defaultValue) {
        return array.getLayoutDimension(index, defaultValue);
    }

    public static void setGroupAlpha(ViewGroup group, float alpha) {
        group.setAlpha(alpha);
    }

    public static void requestLayoutOf(ViewGroup group) {
        group.requestLayout();
    }

    /**
     * Builds but does not start the fade. The caller starts it, as animateToVisibility does. Any earlier
     * fade is cancelled first so two animators never drive alpha at once.
     */
    public ViewPropertyAnimatorCompat setupAnimatorToVisibility(final int visibility, long duration) {
        if (visibilityAnimator != null) {
            cancelAnimator(visibilityAnimator);
        }
        final ViewPropertyAnimatorCompat animator;
        // Any target other than VISIBLE, such as INVISIBLE or GONE, fades alpha to 0; the view
        // keeps its visibility until onAnimationEnd applies the target.
        if (visibility != VISIBLE) {
            animator = createAnimatorForOut(getAnimatorCompatOf(this), 0f);
        } else {
            // Only a view that is not yet visible is reset to alpha 0, so fading in a view that is
            // already visible continues from its current alpha and does not flash transparent.
            if (getVisibilityState(this) != VISIBLE) {
                setGroupAlpha(this, 0f);
            }
            animator = createAnimatorFor(getAnimatorCompat(this), 1f);
        }
        createAnimatorLong(animator, duration);
        // withFinalVisibility also stores the animator in visibilityAnimator, which marks a fade
        // as running for getAnimatedVisibility and setVisibility.
        withListener(animator, withFinalVisibility(visibilityListener, animator, visibility));
        return animator;
    }

    public static ViewPropertyAnimatorCompat setupAnimatorToVisibilityOf(ToolbarLayout layout, int visibility, long duration) {
        return layout.setupAnimatorToVisibility(visibility, duration);
    }

    public static ToolbarLayout.VisibilityAnimListener withFinalVisibility(ToolbarLayout.VisibilityAnimListener listener, ViewPropertyAnimatorCompat animator, int visibility) {
        return listener.withFinalVisibility(animator, visibility);
    }

    public void postPresenterVisible() {
        // The runnable calls isPresenterVisible later on the UI thread, after the messages already
        // queued.
        postRunnable(this, new Runnable() {
            @Override
            public void run() {
                isPresenterVisibleOf(ToolbarLayout.this);
            }
        });
    }

    public static boolean isPresenterVisibleOf(ToolbarLayout layout) {
        return layout.isPresenterVisible();
    }

    /**
     * Returns {@code true} if the client exists and is visible.
     */
    public boolean isPresenterVisible() {
        final MenuPresenter client = menuPresenter;
        if (client == null) {
            return false;
        }
        return isVisibleOf(client);
    }

    /**
     * Returns the visibility the running animation ends with, or the current
     * visibility if no animation is running.
     */
    public int getAnimatedVisibility() {
        // During a fade to GONE this returns GONE even though the view is still VISIBLE.
        return visibilityAnimator == null ? getVisibilityCode(this) : visibilityListener.finalVisibility;
    }

    /**
     * Returns the expected content height.
     */
    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Sets the content height the action bar is expected to have.
     *
     * @param contentHeight the content height in pixels
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        // requestLayout schedules a new measure and layout pass, so subclasses can size their
        // content to the new height.
        requestLayoutOf(this);
    }

    public static void setContentHeightInternal(ToolbarLayout layout, int contentHeight) {
        layout.setContentHeight(contentHeight);
    }

    public static void setFinalVisibility(ToolbarLayout layout, int visibility) {
        // Reaches View.setVisibility directly, so applying the fade's target does not pass through
        // this class's setVisibility and cancel anything.
        setVisibilityInternal(layout, visibility);
    }

    /**
     * A single instance is reused for every fade. Calling withFinalVisibility on it replaces the stored
     * animator and target visibility.
     */
    public class VisibilityAnimListener implements ViewAnimatorListener {

        /**
         * Reset in onAnimationStart, so after a cancelled fade the shared listener still completes
         * the next one.
         */
        public boolean canceled = false;
        /**
         * Target visibility written by withFinalVisibility and read by onAnimationEnd and
         * getAnimatedVisibility.
         */
        public int finalVisibility;

        @Override
        public void onAnimationStart(View view) {
            // The view must be VISIBLE while it fades, whether fading in or out, so this is
            // applied at every start.
            applyStartVisibility(ToolbarLayout.this, VISIBLE);
            canceled = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            // Only sets the flag; the view keeps whatever alpha and visibility it had when the
            // fade stopped.
            canceled = true;
        }

        /**
         * This has an effect only while canceled is false. It clears the running animator and
         * applies the stored target visibility.
         */
        @Override
        public void onAnimationEnd(View view) {
            if (!canceled) {
                // Clearing the field first makes getAnimatedVisibility fall back to the real
                // visibility from here on.
                visibilityAnimator = null;
                applyFinalVisibility(ToolbarLayout.this, finalVisibility);
            }
        }

        /**
         * Stores the animator and the visibility to apply when it ends.
         *
         * @return this listener
         */
        public ToolbarLayout.VisibilityAnimListener withFinalVisibility(final ViewPropertyAnimatorCompat animator, final int visibility) {
            // Overwrites the earlier animator reference; setupAnimatorToVisibility cancels that
            // animator before reaching this call.
            visibilityAnimator = animator;
            finalVisibility = visibility;
            return this;
        }

        public static void applyFinalVisibility(ToolbarLayout layout, int visibility) {
            setFinalVisibility(layout, visibility);
        }

        public static void applyStartVisibility(ToolbarLayout layout, int visibility) {
            setStartVisibility(layout, visibility);
        }

    }

    public static void setStartVisibility(ToolbarLayout layout, int visibility) {
        applyVisibility(layout, visibility);
    }

    public static void applyVisibility(ViewGroup group, int visibility) {
        ((ToolbarLayout) group).super$setVisibility(visibility);
    }

    /**
     * The super$ bridges let the static helpers reach the View and ViewGroup implementations and
     * skip this class's overrides; super$setVisibility is what keeps them from re-entering
     * setVisibility.
     */
    private void super$setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private boolean super$onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private boolean super$onHoverEvent(MotionEvent event) {
        return super.onHoverEvent(event);
    }

    private void super$onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
