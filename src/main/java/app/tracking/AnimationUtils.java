package app.tracking;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	
	/**
	 * Creates an instance of a vertical translate animation and sets it on the given view.
	 */
	public static Animation createTranslateAnimation(View view, float from, float to, int time,
			Interpolator interpolator, Animation.AnimationListener listener) {
		// X deltas are zero, so the view moves only vertically, by pixel offsets from its laid-out
		// position.
		Animation animation = new TranslateAnimation(0, 0, from, to);
		animation.setDuration(time);
		animation.setInterpolator(interpolator);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.setAnimation(animation);
		return animation;
	}
	
	/**
	 * Creates an instance of a scale animation around the view's center and sets it on the given view.
	 */
	public static Animation createScaleAnimation(View view, int time, Interpolator interpolator,
			Animation.AnimationListener listener) {
		// Grows from zero to full size on both axes; 0.5 relative to self pivots on the view's
		// center.
		Animation animation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(time);
		animation.setInterpolator(interpolator);
		// The listener is optional; null is skipped.
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.setAnimation(animation);
		return animation;
	}
	
	/**
	 * Creates an animator that fades the background color of the given view from one color to another.
	 * The animator is not started.
	 */
	public static ValueAnimator createColorAnimator(View view, int runTime,
			int startColor, int endColor, Animator.AnimatorListener listener) {
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(runTime);
		animator.setIntValues(startColor, endColor);
		// Without ArgbEvaluator the packed ARGB ints would be interpolated as plain numbers,
		// giving wrong in-between colors.
		animator.setEvaluator(new ArgbEvaluator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator2) {
				// The value is an Integer because int values were set.
				view.setBackgroundColor((Integer) animator2.getAnimatedValue());
			}
		});
		if (listener != null) {
			animator.addListener(listener);
		}
		return animator;
	}
	
}
