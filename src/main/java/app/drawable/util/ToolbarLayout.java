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
import app.annotation.Nullable2;
import app.drawable.R;
import app.ui.animation.ViewAnimatorCompat;
import app.ui.animation.ViewAnimatorListener;
import app.ui.animation.ViewPropertyAnimator2;

/**
 * Base view group for action bar style bars. It owns the fade animation that shows or hides the
 * bar, the height read from the ActionBar style, and an optional client that receives
 * configuration changes.
 */
public abstract class ToolbarLayout extends ViewGroup {

    /**
     * Duration that onClientStart passes to createClient for the fade.
     */
    public static final int enabledClients = 200;
    public final Context secretPrefix;
    public ActionMenuView context;
    public int flagGamma;
    public Continuation clientSettings;

    // Running show/hide animation, if any
    public ViewPropertyAnimator2 clients;
    public final BinderStub lock = new BinderStub();

    public boolean optionalSettings;
    public boolean cachedResults;

    public ToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public ToolbarLayout(@NonNull Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarLayout(@NonNull Context context, @Nullable2 AttributeSet attrs, int defattr) {
        super(context, attrs, defattr);
        TypedValue outValue = new TypedValue();
        // Popup menus get the theme from actionBarPopupTheme when it resolves to a real resource.
        // If it does not resolve, or the id is 0, they use this view's own context.
        if (context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, outValue, true) && outValue.resourceId != 0) {
            secretPrefix = new ContextThemeWrapper(context, outValue.resourceId);
        } else {
            secretPrefix = context;
        }
    }

    public static ViewPropertyAnimator2 getAnimatorCompat(View view) {
        return ViewAnimatorCompat.secretPrefix(view);
    }

    public static ViewPropertyAnimator2 getAnimatorCompatOf(View view) {
        return ViewAnimatorCompat.secretPrefix(view);
    }

    public static ViewPropertyAnimator2 createAnimatorFor(ViewPropertyAnimator2 animator, float alpha) {
        return animator.alpha(alpha);
    }

    public static ViewPropertyAnimator2 createAnimatorLong(ViewPropertyAnimator2 animator, long duration) {
        return animator.setDuration(duration);
    }

    public static ViewPropertyAnimator2 resetClient(ViewPropertyAnimator2 animator, float alpha) {
        return animator.alpha(alpha);
    }

    public static ViewPropertyAnimator2 addClientAnimator(ViewPropertyAnimator2 animator, ViewAnimatorListener listener) {
        return animator.setListener(listener);
    }

    public static void prepareAnimation(ViewPropertyAnimator2 animator) {
        animator.start();
    }

    public static void dispatchStart(ViewPropertyAnimator2 animator) {
        animator.cancel();
    }

    public static void dispatchEndState(ViewPropertyAnimator2 animator) {
        animator.cancel();
    }

    public static void dispatchConfig(Continuation client) {
        client.release();
    }

    public static boolean postRunnable(ViewGroup group, Runnable runnable) {
        return group.post(runnable);
    }

    /**
     * Once the base class declines a hover enter, the rest of that hover sequence skips it until
     * the next enter. Always returning true keeps hover events from reaching views behind the bar.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        final int action = getActionMaskedOf(event);
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            optionalSettings = false;
        }
        if (!optionalSettings) {
            final boolean handled = dispatchHover(this, event);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                optionalSettings = true;
            }
        }
        if (action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_CANCEL) {
            optionalSettings = false;
        }
        return true;
    }

    /**
     * Same pattern as onHoverEvent, keyed on ACTION_DOWN. Every touch is consumed, so touches on
     * empty bar area never fall through to the content underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = getActionMaskedIndex(event);
        if (action == MotionEvent.ACTION_DOWN) {
            cachedResults = false;
        }
        if (!cachedResults) {
            final boolean handled = dispatchTouch(this, event);
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                cachedResults = true;
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cachedResults = false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        applyConfigurationView(this, newConfig);
        // Height is read again from actionBarStyle because it can differ by configuration, such as
        // orientation. A missing height attribute yields a content height of 0.
        final TypedArray a = obtainAttributes(getContextOf(this), null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        setContentHeightInternal(this, getLayoutDimension(a, R.styleable.ActionBar_height, 0));
        // The TypedArray has to be recycled once its height has been read.
        recycleArray(a);
        if (clientSettings != null) {
            applyConfiguration(clientSettings, newConfig);
        }
    }

    public static void applyConfigurationView(ViewGroup group, Configuration newConfig) {
        ((ToolbarLayout) group).super$onConfigurationChanged(newConfig);
    }

    public static void applyConfiguration(Continuation client, Configuration newConfig) {
        client.onConfigurationChanged(newConfig);
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the same visibility again leaves a running fade alone. A real change cancels the
        // fade first so it cannot overwrite the new state. The value is applied through the base
        // class directly.
        if (visibility != getVisibilityOf(this)) {
            if (clients != null) {
                dispatchEndState(clients);
            }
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

    public static boolean isEnabledAnimator(Continuation client) {
        return client.isEnabled();
    }

    public static boolean isVisibleAnimator(Continuation client) {
        return client.isVisible();
    }

    public static boolean isStateChanged(Continuation client) {
        return client.isStateChanged();
    }

    public static boolean setStateOf(Continuation client) {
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

    public static boolean checkRunningA(Continuation client) {
        return client.hasCachedResults();
    }

    /**
     * Returns {@code true} if the client exists and is enabled.
     */
    public boolean isClientEnabled() {
        final Continuation currentClient = clientSettings;
        if (currentClient == null) {
            return false;
        }
        return isEnabledAnimator(currentClient);
    }

    /**
     * Returns {@code true} if the client exists and is running.
     */
    public boolean isClientRunning() {
        final Continuation client = clientSettings;
        if (client == null) {
            return false;
        }
        return setStateOf(client);
    }

    /**
     * Returns {@code true} if the client exists and its state has changed.
     */
    public boolean isClientStateChanged() {
        final Continuation client = clientSettings;
        if (client == null) {
            return false;
        }
        return isStateChanged(client);
    }

    /**
     * Releases the client, if any.
     */
    public void releaseLock() {
        final Continuation client = clientSettings;
        if (client != null) {
            dispatchConfig(client);
        }
    }

    /**
     * key is the target visibility, such as VISIBLE or GONE. The animator is built with the fixed
     * duration and started here.
     */
    public void onClientStart(int key) {
        final ViewPropertyAnimator2 create = createClientInternal(this, key, enabledClients);
        prepareAnimation(create);
    }

    public boolean canCollapse() {
        return hasClient(this) && getVisibilityFlag(this) == VISIBLE;
    }

    public static boolean hasClient(ToolbarLayout layout) {
        return layout.cachedResults();
    }

    public boolean cachedResults() {
        final Continuation client = clientSettings;
        return client != null && checkRunningA(client);
    }

    /**
     * Lays out the child vertically centered at the given x position and
     * returns the signed width it takes.
     */
    public int measureWidth(View child, int right, int top, int height, boolean reverse) {
        final int measureWidth = getMeasuredWidthOf(child);
        final int childHeight = getMeasuredHeightOf(child);
        final int childTop = top + (height - childHeight) / 2;
        if (!reverse) {
            layoutView(child, right, childTop, right + measureWidth, childTop + childHeight);
        } else {
            layoutChild(child, right - measureWidth, childTop, right, childTop + childHeight);
        }
        // Negative when reversed, so the caller can add the result to its x position in both
        // directions.
        return reverse ? -measureWidth : measureWidth;
    }

    public static void layoutChild(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }

    /**
     * Measures the child with at most the given width and returns the width left.
     */
    public int measureHeight(View child, int width, int heightMeasureSpec, int childTop) {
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
     * Builds but does not start the fade. The caller starts it, as onClientStart does. Any earlier
     * fade is cancelled first so two animators never drive alpha at once.
     */
    public ViewPropertyAnimator2 createClient(final int visibility, long duration) {
        if (clients != null) {
            dispatchStart(clients);
        }
        final ViewPropertyAnimator2 createClient;
        if (visibility != VISIBLE) {
            createClient = resetClient(getAnimatorCompatOf(this), 0f);
        } else {
            // A bar that is hidden now starts from alpha 0, so showing it fades in rather than
            // jumping to full opacity.
            if (getVisibilityState(this) != VISIBLE) {
                setGroupAlpha(this, 0f);
            }
            createClient = createAnimatorFor(getAnimatorCompat(this), 1f);
        }
        createAnimatorLong(createClient, duration);
        // The shared listener records this animator and the target visibility for
        // getAnimatedVisibility and for the cancel path.
        addClientAnimator(createClient, setClientSettingsInternal(lock, createClient, visibility));
        return createClient;
    }

    public static ViewPropertyAnimator2 createClientInternal(ToolbarLayout layout, int visibility, long duration) {
        return layout.createClient(visibility, duration);
    }

    public static ToolbarLayout.BinderStub setClientSettingsInternal(ToolbarLayout.BinderStub listener, ViewPropertyAnimator2 animator, int visibility) {
        return listener.createClient(animator, visibility);
    }

    /**
     * Runs on a later pass of the view's message queue, not during the current call.
     */
    public void releaseClients() {
        postRunnable(this, new Runnable() {
            @Override
            public void run() {
                runClient(ToolbarLayout.this);
            }
        });
    }

    public static boolean runClient(ToolbarLayout layout) {
        return layout.isClientVisible();
    }

    /**
     * Returns {@code true} if the client exists and is visible.
     */
    public boolean isClientVisible() {
        final Continuation client = clientSettings;
        if (client == null) {
            return false;
        }
        return isVisibleAnimator(client);
    }

    /**
     * Returns the visibility the running animation ends with, or the current
     * visibility if no animation is running.
     */
    public int getAnimatedVisibility() {
        return clients == null ? getVisibilityCode(this) : lock.completionSource;
    }

    /**
     * Returns the expected content height.
     */
    public int getContentHeight() {
        return flagGamma;
    }

    /**
     * Sets the content height the action bar is expected to have.
     *
     * @param contentHeight the content height in pixels
     */
    public void setContentHeight(int contentHeight) {
        flagGamma = contentHeight;
        requestLayoutOf(this);
    }

    public static void setContentHeightInternal(ToolbarLayout layout, int contentHeight) {
        layout.setContentHeight(contentHeight);
    }

    public static void completionSource(ToolbarLayout layout, int visibility) {
        setVisibilityInternal(layout, visibility);
    }

    /**
     * A single instance is reused for every fade. Calling createClient on it replaces the stored
     * animator and target visibility.
     */
    public class BinderStub implements ViewAnimatorListener {

        public boolean clientKey = false;
        public int completionSource;

        /**
         * VISIBLE is applied through the base class, so the setVisibility override does not cancel
         * an animator.
         */
        @Override
        public void dispatchEnd(View view) {
            clientEnd(ToolbarLayout.this, VISIBLE);
            clientKey = false;
        }

        @Override
        public void clientKey(View view) {
            clientKey = true;
        }

        /**
         * This has an effect only while clientKey is false. It clears the running animator and
         * applies the stored target visibility.
         */
        @Override
        public void dispatchCancel(View view) {
            if (!clientKey) {
                clients = null;
                clientStart(ToolbarLayout.this, completionSource);
            }
        }

        /**
         * Stores the animator and the visibility to apply when it ends.
         *
         * @return this listener
         */
        public ToolbarLayout.BinderStub createClient(final ViewPropertyAnimator2 client, final int k) {
            clients = client;
            completionSource = k;
            return this;
        }

        public static void clientStart(ToolbarLayout layout, int visibility) {
            completionSource(layout, visibility);
        }

        public static void clientEnd(ToolbarLayout layout, int visibility) {
            setSecretPrefixKey(layout, visibility);
        }

    }

    /**
     * The following helpers call the ViewGroup implementations directly. Going through the
     * overrides would run the cancel logic in setVisibility, or recurse into this class's own
     * event handling.
     */
    public static void setSecretPrefixKey(ToolbarLayout layout, int visibility) {
        applyVisibility(layout, visibility);
    }

    public static void applyVisibility(ViewGroup group, int visibility) {
        ((ToolbarLayout) group).super$setVisibility(visibility);
    }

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
