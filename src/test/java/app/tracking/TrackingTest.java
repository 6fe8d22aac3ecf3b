/*
 * Exercises ChromeLauncher.openUrl against the custom-tabs service that the Hosts shadow binds,
 * and the animation builders in AnimationUtils. With full set, openUrl warms the browser, hints
 * the URL and starts a tab activity in a new task; without it only the hint happens. Animations
 * are sampled at their midpoint through halfway, which reads the transformation matrix on a 10 x
 * 10 view.
 */
package app.tracking;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import singles.near.me.Hosts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /**
     * Shadow of the test application, used to read started activities and bound service
     * connections.
     */
    private ShadowApplication app;

    @Before
    public void setUp() {
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openUrlWarmsUpHintsAndStartsTheTab() {
        assertTrue(ChromeLauncher.openUrl("https://example.com", true));
        // The service connection callbacks are posted to the main looper, so warmup and hint
        // happen only once it is idled.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, Hosts.browser.warmups);
        assertEquals(Uri.parse("https://example.com"), Hosts.browser.hintedUrls.get(0));
        Intent tab = app.getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com"), tab.getData());
        assertTrue((tab.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Once the tab has started, no ChromeServiceConnection may still be bound to the
        // application.
        assertTrue(app.getBoundServiceConnections().stream().noneMatch(c -> c instanceof ChromeLauncher.ChromeServiceConnection));
    }

    @Test
    public void openUrlWithoutFullOnlyHints() {
        assertTrue(ChromeLauncher.openUrl("https://example.com/a", false));
        shadowOf(getMainLooper()).idle();
        assertEquals(Uri.parse("https://example.com/a"), Hosts.browser.hintedUrls.get(0));
        // Null means no activity was started at all.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void animationsAreSetOnTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // With a linear interpolator at 50 of 100 ms, the move has covered 20 of its 40 units, all
        // on the y axis, while x stays at 0.
        float[] move = halfway(AnimationUtils.createTranslateAnimation(view, 0, 40, 100, new LinearInterpolator(), null));
        assertEquals(0f, move[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, move[Matrix.MTRANS_Y], 0.01f);

        // Scaling about the centre of the 10-wide view gives translation = 5 * (1 - 0.5) = 2.5 at
        // the midpoint scale of 0.5.
        float[] scale = halfway(AnimationUtils.createScaleAnimation(view, 100, new LinearInterpolator(), null));
        assertEquals(0.5f, scale[Matrix.MSCALE_X], 0.01f);
        assertEquals(2.5f, scale[Matrix.MTRANS_X], 0.01f);

        ValueAnimator fade = AnimationUtils.createColorAnimator(view, 100, Color.RED, Color.BLUE, null);
        // setCurrentFraction applies the value at once, so the background already shows the end
        // colour without running the animator.
        fade.setCurrentFraction(1f);
        assertEquals(Color.BLUE, ((ColorDrawable) view.getBackground()).getColor());
        fade.setCurrentFraction(0f);
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
    }

    /** The matrix of an animation set on a 10 x 10 view, halfway through. */
    private static float[] halfway(Animation animation) {
        // Width, height and parent sizes must be set before sampling, because pivots and relative
        // values resolve against them.
        animation.initialize(10, 10, 10, 10);
        // Starting at 0 makes time 50 exactly halfway through the 100 ms animations above.
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(50, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values;
    }
}
