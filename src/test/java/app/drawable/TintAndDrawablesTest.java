/*
 * Covers drawing helpers: tinting an ImageView's drawable through AppCompatImageHelper, parsing
 * tint modes, inspecting wrapped drawables, a toolbar layout that fades out, and colour lists
 * loaded from resources with a per-context cache. Each test builds on the Robolectric application
 * or a set-up activity and checks the effects on platform objects directly.
 */
package app.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import app.drawable.graphics.drawable.DrawableWrapper;
import app.drawable.util.AppCompatImageHelper;
import app.drawable.util.DrawableUtils;
import app.drawable.util.ToolbarLayout;
import app.resources.color.ColorResourceLoader;
import platform.services.mobile.sdk.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TintAndDrawablesTest {

    @Test
    public void supportTintListColoursTheImageDrawable() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        GradientDrawable drawable = new GradientDrawable();
        view.setImageDrawable(drawable);
        AppCompatImageHelper helper = new AppCompatImageHelper(view);
        // A single-colour tint list becomes a SRC_IN colour filter of that colour on the drawable
        // already set on the view.
        helper.setSupportImageTintList(ColorStateList.valueOf(Color.RED));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());

        // Resource id 0 clears the image rather than loading anything.
        helper.setImageResource(0);
        assertNull(view.getDrawable());
        // parseTintMode maps 5 to SRC_IN. For an unknown value such as 99 it returns the supplied
        // default.
        assertEquals(PorterDuff.Mode.SRC_IN, DrawableUtils.parseTintMode(5, null));
        assertEquals(PorterDuff.Mode.SRC_OVER, DrawableUtils.parseTintMode(99, PorterDuff.Mode.SRC_OVER));
    }

    @Test
    public void drawableHelpersLookIntoWrappersAndRestoreState() {
        assertEquals(new Rect(), DrawableUtils.getOpticalInsets(new ColorDrawable()));
        StateListDrawable list = new StateListDrawable();
        // The list's only child is a DrawableWrapper around a ColorDrawable, and isSafeToMutate
        // still returns true for it.
        list.addState(new int[0], new DrawableWrapper(new ColorDrawable()));
        assertTrue(DrawableUtils.isSafeToMutate(list));

        int[] pressed = {android.R.attr.state_pressed};
        list.setState(pressed);
        // refreshDrawableState keeps the pressed state the list was given instead of resetting it.
        DrawableUtils.refreshDrawableState(list);
        assertArrayEquals(pressed, list.getState());
    }

    /**
     * Bar subclasses ToolbarLayout with an empty onLayout, so layout passes place nothing.
     */
    public static class Bar extends ToolbarLayout {
        public Bar(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
        }
    }

    @Test
    public void barFadesOutToGoneAndKeepsItsContentHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bar bar = new Bar(activity);
        activity.setContentView(bar);
        // animateToVisibility reports the GONE target at once while the view stays VISIBLE for a
        // 200 ms fade. Idling the main looper finishes it, leaving the view gone at alpha 0.
        bar.animateToVisibility(View.GONE);
        assertEquals(View.GONE, bar.getAnimatedVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(200, bar.animate().getDuration());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0f, bar.getAlpha(), 0f);

        // The content height reads back exactly as set.
        bar.setContentHeight(48);
        assertEquals(48, bar.getContentHeight());
    }

    @Test
    public void colourListsComeFromColoursAndSelectorsAndAreCachedPerContext() {
        Context context = RuntimeEnvironment.getApplication();
        int plain = R.color.common_google_signin_btn_text_dark_default;
        // A plain colour resource gives a list whose default is that colour, yet
        // inflateColorStateList returns null for it. The selector resource inflates to a list with
        // the platform's default colour.
        assertEquals(context.getColor(plain), ColorResourceLoader.getColorStateList(context, plain).getDefaultColor());
        assertNull(ColorResourceLoader.inflateColorStateList(context, plain));
        ColorStateList selector = ColorResourceLoader.inflateColorStateList(context, R.color.common_google_signin_btn_text_dark);
        assertEquals(context.getColorStateList(R.color.common_google_signin_btn_text_dark).getDefaultColor(), selector.getDefaultColor());

        // The cache is keyed by context. An entry stored for the application comes back as the
        // same object there, but is absent for another activity.
        ColorResourceLoader.cacheColorStateList(context, R.color.common_google_signin_btn_text_dark, selector);
        assertSame(selector, ColorResourceLoader.getCachedColorStateList(context, R.color.common_google_signin_btn_text_dark));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(ColorResourceLoader.getCachedColorStateList(other, R.color.common_google_signin_btn_text_dark));
    }
}
