/*
 * Keeps tint state for an ImageView and applies it to the view's current drawable.
 * loadFromAttributes reads the srcCompat drawable, tint and tint mode from the AppCompatImageView
 * styleable. The setters store a list or mode in one of two TintInfo records and then call
 * applyImageTint. applyImageTint may first apply the view's own tint list and mode through the
 * reusable tmpInfo record; otherwise it applies supportImageTint, falling back to
 * internalImageTint. The many static methods each forward one call to the view, ImageViewCompat,
 * TintTypedArray or a drawable helper, and the instance methods reach the platform only through
 * them.
 */
package app.drawable.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import app.annotation.NonNull;
import app.annotation.RestrictTo;
import app.core.view.ViewAnimatorCompat;
import app.core.widget.ImageViewCompat;
import app.drawable.R;
import app.resources.color.ColorResourceLoader;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AppCompatImageHelper {
    @NonNull
    public final ImageView imageView;
    /**
     * Scratch record reused by applySupportImageTint; resetTintInfo runs on it at the start of
     * every call so that one record can serve each call.
     */
    public TintInfo tmpInfo;
    /**
     * Tint set through setInternalImageTintList; null when none. On API levels above 21 its
     * presence also decides whether applyImageTint tries the view's own tint first.
     */
    public TintInfo internalImageTint;
    /**
     * Tint set through the public support setters. Once either setter has run it stays non-null,
     * and applyImageTint then prefers it over internalImageTint.
     */
    public TintInfo supportImageTint;

    /**
     * Holds the view it was given; no tint record exists until a setter or applyImageTint creates
     * one.
     */
    public AppCompatImageHelper(@NonNull ImageView view) {
        imageView = view;
    }

    /**
     * From here each static method forwards one call. Several have identical bodies (for example,
     * three all call getDrawableState), so changing one leaves its twins unchanged.
     */
    public static ColorStateList getImageTintList(ImageView view) {
        return ImageViewCompat.getImageTintList(view);
    }

    public static Context getViewContext(ImageView view) {
        return view.getContext();
    }

    public static Context getImageContextCompat(ImageView view) {
        return view.getContext();
    }

    public static void setImageDrawableCompat(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static Drawable getImageDrawableCurrent(ImageView view) {
        return view.getDrawable();
    }

    public static int[] getImageViewState(ImageView view) {
        return view.getDrawableState();
    }

    public static Drawable getViewBackground(ImageView view) {
        return view.getBackground();
    }

    public static Context getImageContext(ImageView view) {
        return view.getContext();
    }

    public static Context getImageContextFromView(ImageView view) {
        return view.getContext();
    }

    public static Drawable loadDrawableResource(Context context, int resId) {
        return ColorResourceLoader.getDrawable(context, resId);
    }

    public static Drawable loadDrawableCompat(Context context, int resId) {
        return ColorResourceLoader.getDrawable(context, resId);
    }

    public static ColorStateList getTintList(TintTypedArray tintArray, int index) {
        return tintArray.getColorStateList(index);
    }

    /**
     * Each forwarder that takes a helper runs applyImageTint on it.
     */
    public static void refreshImageTintState(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static int getTintModeResource(TintTypedArray tintArray, int index, int defaultValue) {
        return tintArray.getInt(index, defaultValue);
    }

    public static void clearDrawableTintForBg(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static Drawable getImageDrawable(ImageView view) {
        return view.getDrawable();
    }

    /**
     * This always runs applySupportImageTint, which reads the tint from the view rather than from
     * supportImageTint.
     */
    public static boolean applyTintIfNeeded(AppCompatImageHelper helper, Drawable drawable) {
        return helper.applySupportImageTint(drawable);
    }

    public static void applyTintInfoForView(Drawable drawable, TintInfo tintInfo, int[] ids) {
        TintDrawableHelper.tintDrawable(drawable, tintInfo, ids);
    }

    public static int[] getImageDrawableState(ImageView view) {
        return view.getDrawableState();
    }

    public static void clearDrawableTint(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static void clearDrawableTintOnSetup(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static int[] getImageDrawableStates(ImageView view) {
        return view.getDrawableState();
    }

    public static void applyTintInfo(Drawable drawable, TintInfo tintInfo, int[] ids) {
        TintDrawableHelper.tintDrawable(drawable, tintInfo, ids);
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return ImageViewCompat.getImageTintMode(view);
    }

    public static void setImageTintModeCompat(ImageView view, PorterDuff.Mode mode) {
        ImageViewCompat.setImageTintMode(view, mode);
    }

    public static boolean hasTintModeAttribute(TintTypedArray tintArray, int index) {
        return tintArray.hasValue(index);
    }

    public static void applyTintInfoInternal(Drawable drawable, TintInfo tintInfo, int[] ids) {
        TintDrawableHelper.tintDrawable(drawable, tintInfo, ids);
    }

    public static void setImageTintListCompat(ImageView view, ColorStateList list) {
        ImageViewCompat.setImageTintList(view, list);
    }

    public static void resetTintInfo(TintInfo tintInfo) {
        tintInfo.clear();
    }

    public static void refreshImageTint(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static TypedArray getTypedArray(TintTypedArray tintArray) {
        return tintArray.getTypedArray();
    }

    /**
     * Both recycle forwarders do the same thing; loadFromAttributes uses one on the error path and
     * the other on the normal path.
     */
    public static void recycleTypedArrayFinally(TintTypedArray tintArray) {
        tintArray.recycle();
    }

    public static void recycleTypedArray(TintTypedArray tintArray) {
        tintArray.recycle();
    }

    public static int getResourceId(TintTypedArray tintArray, int index, int defaultValue) {
        return tintArray.getResourceId(index, defaultValue);
    }

    public static boolean hasTintAttribute(TintTypedArray tintArray, int index) {
        return tintArray.hasValue(index);
    }

    public static TintTypedArray obtainTintTypedArray(Context context, AttributeSet attrs, int[] ids, int defStyleAttr, int defStyleRes) {
        return TintTypedArray.obtainStyledAttributes(context, attrs, ids, defStyleAttr, defStyleRes);
    }

    /**
     * loadFromAttributes passes null as the fallback mode and calls this only after hasValue has
     * confirmed the tintMode attribute.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode mode) {
        return DrawableUtils.parseTintMode(value, mode);
    }

    public static void applyViewStyleAttributes(View view, Context context, int[] ids, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        ViewAnimatorCompat.saveAttributeDataForStyleable(view, context, ids, attrs, typedArray, defStyleAttr, defStyleRes);
    }

    public static void setImageDrawableWithTint(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setDrawableOnImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void notifyImageTintChanged(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static void notifyImageTintModeChanged(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    /**
     * Forwards to the private API check so that applyImageTint can test it through the same static
     * layer.
     */
    public static boolean needsBackgroundTintWorkaround(AppCompatImageHelper helper) {
        return helper.isLegacyBackgroundTintAvailable();
    }

    /**
     * Example: on API 21 this is always true; on API 30 it is true only while internalImageTint is
     * set; below 21 it is always false.
     */
    private boolean isLegacyBackgroundTintAvailable() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 21) {
            return internalImageTint != null;
        } else if (sdkInt == 21) {
            return true;
        }
        return false;
    }

    /**
     * The TintTypedArray must be recycled exactly once: the catch recycles and rethrows, and the
     * normal path recycles after the try, so each outcome recycles one time.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray tintArray = obtainTintTypedArray(getImageContextFromView(imageView), attrs,
                R.styleable.AppCompatImageView,
                defStyleAttr, 0);
        ImageView view = imageView;
        // Attribute data is saved before any value is read, using the same styleable, attrs and
        // defStyleAttr, with 0 as the default style resource.
        applyViewStyleAttributes(view, getImageContext(view), R.styleable.AppCompatImageView, attrs,
                getTypedArray(tintArray), defStyleAttr, 0);
        try {
            // srcCompat is used only when the view has no drawable yet, so a drawable set earlier
            // is kept.
            Drawable drawable = getImageDrawable(imageView);
            if (drawable == null) {
                // -1 marks a missing attribute; in that case no resource is loaded and drawable
                // stays null.
                int resourceId = getResourceId(tintArray, R.styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = loadDrawableCompat(getImageContextCompat(imageView), resourceId);
                    if (drawable != null) {
                        setDrawableOnImage(imageView, drawable);
                    }
                }
            }
            // Runs for either the existing drawable or the one just loaded from srcCompat.
            if (drawable != null) {
                clearDrawableTintOnSetup(drawable);
            }
            // tint and tintMode go to the view through ImageViewCompat, not into supportImageTint,
            // so they are what applySupportImageTint later reads back.
            if (hasTintAttribute(tintArray, R.styleable.AppCompatImageView_tint)) {
                setImageTintListCompat(imageView, getTintList(tintArray, R.styleable.AppCompatImageView_tint));
            }
            if (hasTintModeAttribute(tintArray, R.styleable.AppCompatImageView_tintMode)) {
                setImageTintModeCompat(imageView, parseTintMode(getTintModeResource(tintArray, R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } catch (Throwable e) {
            recycleTypedArray(tintArray);
            throw e;
        }
        recycleTypedArrayFinally(tintArray);
    }

    /**
     * A null background counts as not ripple, since instanceof is false for null; below API 21 the
     * result is always true.
     */
    public boolean isNotRippleBackground() {
        final Drawable background = getViewBackground(imageView);
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    /**
     * Null discards the record. Otherwise the existing record is reused and only its list fields
     * change, so any earlier tint mode in it is kept. Either way the tint is reapplied at once.
     */
    public void setInternalImageTintList(ColorStateList list) {
        if (list == null) {
            internalImageTint = null;
        } else {
            if (internalImageTint == null) {
                internalImageTint = new TintInfo();
            }
            final TintInfo tintInfo = internalImageTint;
            tintInfo.tintList = list;
            tintInfo.hasTintList = true;
        }
        refreshImageTintState(this);
    }

    public ColorStateList getSupportImageTintList() {
        return supportImageTint == null ? null : supportImageTint.tintList;
    }

    /**
     * A null list is still recorded with hasTintList true, so passing null differs from never
     * calling this. The record is created lazily and then kept.
     */
    public void setSupportImageTintList(ColorStateList list) {
        if (supportImageTint == null) {
            supportImageTint = new TintInfo();
        }
        final TintInfo tintInfo = supportImageTint;
        tintInfo.tintList = list;
        tintInfo.hasTintList = true;
        notifyImageTintChanged(this);
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return supportImageTint == null ? null : supportImageTint.tintMode;
    }

    /**
     * As with the list setter, a null mode is stored with hasTintMode true, and the list fields
     * already in the record are left as they were.
     */
    public void setSupportImageTintMode(PorterDuff.Mode mode) {
        if (supportImageTint == null) {
            supportImageTint = new TintInfo();
        }
        final TintInfo tintInfo = supportImageTint;
        tintInfo.tintMode = mode;
        tintInfo.hasTintMode = true;
        notifyImageTintModeChanged(this);
    }

    /**
     * Resource id 0 clears the image. Otherwise the loaded drawable, which may be null, is set.
     * The tint is reapplied in both cases.
     */
    public void setImageResource(int resId) {
        if (resId == 0) {
            setImageDrawableCompat(imageView, null);
        } else {
            Drawable drawable = loadDrawableResource(getViewContext(imageView), resId);
            if (drawable != null) {
                clearDrawableTint(drawable);
            }
            setImageDrawableWithTint(imageView, drawable);
        }
        refreshImageTint(this);
    }

    /**
     * Does nothing without a drawable. When the API check passes and the view reports its own tint
     * list or mode, that tint wins and the stored records are skipped. Otherwise supportImageTint
     * is used if set, else internalImageTint, else nothing.
     */
    public void applyImageTint() {
        final Drawable drawable = getImageDrawableCurrent(imageView);
        if (drawable != null) {
            clearDrawableTintForBg(drawable);
        }
        if (drawable != null) {
            if (needsBackgroundTintWorkaround(this) && applyTintIfNeeded(this, drawable)) {
                return;
            }
            if (supportImageTint != null) {
                applyTintInfoForView(drawable, supportImageTint, getImageDrawableState(imageView));
            } else if (internalImageTint != null) {
                applyTintInfo(drawable, internalImageTint, getImageViewState(imageView));
            }
        }
    }

    /**
     * Returns true when the view reported a tint list or mode and it was applied. False leaves the
     * drawable untouched, so applyImageTint falls through to the stored records. Example: a view
     * with only a tint mode gives hasTintMode true and hasTintList false, and the method returns
     * true.
     */
    private boolean applySupportImageTint(@NonNull Drawable drawable) {
        if (tmpInfo == null) {
            tmpInfo = new TintInfo();
        }
        final TintInfo tintInfo = tmpInfo;
        // Resetting first matters because tmpInfo is shared across calls; the flags below are only
        // ever set to true here, never back to false.
        resetTintInfo(tintInfo);
        final ColorStateList imageTintList = getImageTintList(imageView);
        if (imageTintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = imageTintList;
        }
        final PorterDuff.Mode imageTintMode = getImageTintMode(imageView);
        if (imageTintMode != null) {
            tintInfo.hasTintMode = true;
            tintInfo.tintMode = imageTintMode;
        }
        if (tintInfo.hasTintList || tintInfo.hasTintMode) {
            applyTintInfoInternal(drawable, tintInfo, getImageDrawableStates(imageView));
            return true;
        }
        return false;
    }
}
