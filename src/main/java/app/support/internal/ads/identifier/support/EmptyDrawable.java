package app.support.internal.ads.identifier.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws nothing.
 */
public final class EmptyDrawable extends Drawable {

    /**
     * The singleton instance
     */
    public static final EmptyDrawable INSTANCE;

    /**
     * Shared constant state.
     */
    public static final ClientRequestOptions completionSource;

    static {
      // Both are created once when the class loads, so every caller shares one drawable and one
      // constant state.
      INSTANCE = new EmptyDrawable();
      completionSource = new ClientRequestOptions(null);
    }

    /**
     * Return the singleton instance
     * @return {@link EmptyDrawable#INSTANCE}
     */
    public static EmptyDrawable getInstance() {
     return INSTANCE;
	}

	/**
	 * Nothing is drawn, so alpha and colour filter values have no visible effect and are not
	 * stored.
	 */
	@Override public final void draw(Canvas costumingHelper) {}

    /**
	 * @see Drawable#getOpacity() Drawable#getOpacity()
	 */
	@Override public final int getOpacity() {return PixelFormat.TRANSPARENT;

	}

    @Override public final void setAlpha(int k) {

  }

    /**
     * @see Drawable#setColorFilter(ColorFilter) Drawable#setColorFilter(ColorFilter)
     */
	@Override public final void setColorFilter(ColorFilter colorFilter) {

	}
	/**
	 * Every call returns the same shared constant state.
	 */
	@Override
	public final ConstantState getConstantState() {return completionSource;}
}
