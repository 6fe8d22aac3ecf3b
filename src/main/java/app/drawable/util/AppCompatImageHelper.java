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

/**
 * Keeps the tint state for one ImageView and reapplies it to the view's current drawable. Tint can
 * come from three TintInfo slots and from the view's own tint, with a fixed priority set in
 * applyImageTint.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AppCompatImageHelper {
    @NonNull
    public final ImageView imageView;
    /**
     * Scratch object that only applySupportImageTint uses. It is created on first use and then
     * reused, so its contents mean something only during that call.
     */
    public TintInfo tmpInfo;
    /**
     * Set through setInternalImageTintList, where null means none. It is applied only when
     * supportImageTint is null. Above API 21 its presence also decides whether applyImageTint
     * tries the view's own tint first.
     */
    public TintInfo internalImageTint;
    /**
     * Created on the first support tint list or mode call, and never set back to null in this
     * class. Once it exists it takes priority over internalImageTint, even when it holds a null
     * list.
     */
    public TintInfo supportImageTint;

    public AppCompatImageHelper(@NonNull ImageView view) {
        imageView = view;
    }

    public static void getImageTintList(ImageView view, byte byteArg, short shortArg, int intArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageTintList(ImageView view, byte byteArg, short shortArg, String text, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageTintList(ImageView view, int intArg, String text, short shortArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Read fresh on every tint pass, so a change made directly on the view is seen the next time
     * applyImageTint runs.
     */
    public static ColorStateList getImageTintList(ImageView view) {
        return ImageViewCompat.getImageTintList(view);
    }

    public static void getViewContext(ImageView view, byte byteArg, char charArg, String text, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void getViewContext(ImageView view, byte byteArg, String text, char charArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void getViewContext(ImageView view, String text, boolean flag, char charArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static Context getViewContext(ImageView view) {
        return view.getContext();
    }

    public static void getImageContextCompat(ImageView view, byte byteArg, String text, char charArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageContextCompat(ImageView view, byte byteArg, String text, int intArg, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageContextCompat(ImageView view, char charArg, String text, byte byteArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static Context getImageContextCompat(ImageView view) {
        return view.getContext();
    }

    public static void setImageDrawableCompat(ImageView view, Drawable drawable, char charArg, boolean flag, byte byteArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageDrawableCompat(ImageView view, Drawable drawable, boolean flag, byte byteArg, char charArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageDrawableCompat(ImageView view, Drawable drawable, boolean flag, byte byteArg, String text, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageDrawableCompat(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void getImageDrawableCurrent(ImageView view, int intArg, char charArg, boolean flag, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableCurrent(ImageView view, String text, char charArg, boolean flag, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableCurrent(ImageView view, boolean flag, String text, char charArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static Drawable getImageDrawableCurrent(ImageView view) {
        return view.getDrawable();
    }

    public static void getImageViewState(ImageView view, short shortArg, int intArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageViewState(ImageView view, boolean flag, float floatArg, int intArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageViewState(ImageView view, boolean flag, float floatArg, short shortArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static int[] getImageViewState(ImageView view) {
        return view.getDrawableState();
    }

    public static void getViewBackground(ImageView view, char charArg, float floatArg, int intArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getViewBackground(ImageView view, float floatArg, char charArg, int intArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getViewBackground(ImageView view, int intArg, char charArg, byte byteArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static Drawable getViewBackground(ImageView view) {
        return view.getBackground();
    }

    public static void getImageContext(ImageView view, char charArg, short shortArg, boolean flag, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageContext(ImageView view, String text, char charArg, short shortArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageContext(ImageView view, String text, short shortArg, boolean flag, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static Context getImageContext(ImageView view) {
        return view.getContext();
    }

    public static void getImageContextFromView(ImageView view, boolean flag, char charArg, String text, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageContextFromView(ImageView view, byte byteArg, boolean flag, String text, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageContextFromView(ImageView view, byte byteArg, char charArg, String text, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static Context getImageContextFromView(ImageView view) {
        return view.getContext();
    }

    public static Drawable loadDrawableResource(Context context, int resId) {
        return ColorResourceLoader.getDrawable(context, resId);
    }

    public static void loadDrawableResource(Context context, int resId, char charArg, String text, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void loadDrawableResource(Context context, int resId, float floatArg, char charArg, short shortArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void loadDrawableResource(Context context, int resId, String text, short shortArg, char charArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static Drawable loadDrawableCompat(Context context, int resId) {
        return ColorResourceLoader.getDrawable(context, resId);
    }

    public static void loadDrawableCompat(Context context, int resId, byte byteArg, boolean flag, short shortArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void loadDrawableCompat(Context context, int resId, byte byteArg, boolean flag, int intArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void loadDrawableCompat(Context context, int resId, byte byteArg, short shortArg, boolean flag, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static ColorStateList getTintList(ConnectionCallbacksAdapter tintArray, int index) {
        return tintArray.getColorStateList(index);
    }

    public static void getTintList(ConnectionCallbacksAdapter tintArray, int index, byte byteArg, float floatArg, String text, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getTintList(ConnectionCallbacksAdapter tintArray, int index, byte byteArg, String text, short shortArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getTintList(ConnectionCallbacksAdapter tintArray, int index, String text, byte byteArg, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTintState(AppCompatImageHelper helper, char charArg, float floatArg, int intArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTintState(AppCompatImageHelper helper, float floatArg, char charArg, int intArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTintState(AppCompatImageHelper helper, int intArg, float floatArg, String text, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTintState(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static void getTintModeResource(ConnectionCallbacksAdapter tintArray, int index, int defaultValue, String text, float floatArg, byte byteArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getTintModeResource(ConnectionCallbacksAdapter tintArray, int index, int defaultValue, int intArg, float floatArg, byte byteArg, String text) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Returns defaultValue when the attribute is absent. loadFromAttributes only calls this after
     * hasTintModeAttribute is true.
     */
    public static int getTintModeResource(ConnectionCallbacksAdapter tintArray, int index, int defaultValue) {
        return tintArray.getInt(index, defaultValue);
    }

    public static void getTintModeResource(ConnectionCallbacksAdapter tintArray, int index, int defaultValue, float floatArg, int intArg, String text, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTintForBg(Drawable drawable, float floatArg, byte byteArg, char charArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTintForBg(Drawable drawable, String text, byte byteArg, char charArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTintForBg(Drawable drawable, String text, char charArg, float floatArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Same call as clearDrawableTint and clearDrawableTintOnSetup. The separate names only mark
     * where it is called from.
     */
    public static void clearDrawableTintForBg(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static Drawable getImageDrawable(ImageView view) {
        return view.getDrawable();
    }

    public static void getImageDrawable(ImageView view, String text, float floatArg, char charArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawable(ImageView view, String text, short shortArg, char charArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawable(ImageView view, short shortArg, float floatArg, char charArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintIfNeeded(AppCompatImageHelper helper, Drawable drawable, String text, char charArg, float floatArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintIfNeeded(AppCompatImageHelper helper, Drawable drawable, String text, float floatArg, boolean flag, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintIfNeeded(AppCompatImageHelper helper, Drawable drawable, boolean flag, char charArg, String text, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static boolean applyTintIfNeeded(AppCompatImageHelper helper, Drawable drawable) {
        return helper.applySupportImageTint(drawable);
    }

    public static void applyTintInfoForView(Drawable drawable, TintInfo tintInfo, int[] ids, String text, byte byteArg, char charArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfoForView(Drawable drawable, TintInfo tintInfo, int[] ids, String text, char charArg, float floatArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfoForView(Drawable drawable, TintInfo tintInfo, int[] ids, String text, float floatArg, byte byteArg, char charArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Same call as applyTintInfo and applyTintInfoInternal. The int array is the view's current
     * drawable state, so the colour picked from the tint list matches that state.
     */
    public static void applyTintInfoForView(Drawable drawable, TintInfo tintInfo, int[] ids) {
        TintDrawableHelper.tintDrawable(drawable, tintInfo, ids);
    }

    public static void getImageDrawableState(ImageView view, String text, boolean flag, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableState(ImageView view, short shortArg, String text, float floatArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableState(ImageView view, boolean flag, short shortArg, String text, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static int[] getImageDrawableState(ImageView view) {
        return view.getDrawableState();
    }

    public static void clearDrawableTint(Drawable drawable, byte byteArg, boolean flag, int intArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTint(Drawable drawable, String text, byte byteArg, int intArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTint(Drawable drawable, boolean flag, int intArg, String text, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTint(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static void clearDrawableTintOnSetup(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static void clearDrawableTintOnSetup(Drawable drawable, char charArg, float floatArg, short shortArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTintOnSetup(Drawable drawable, short shortArg, char charArg, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void clearDrawableTintOnSetup(Drawable drawable, short shortArg, float floatArg, char charArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableStates(ImageView view, char charArg, boolean flag, int intArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableStates(ImageView view, String text, boolean flag, int intArg, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageDrawableStates(ImageView view, boolean flag, int intArg, char charArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static int[] getImageDrawableStates(ImageView view) {
        return view.getDrawableState();
    }

    public static void applyTintInfo(Drawable drawable, TintInfo tintInfo, int[] ids, float floatArg, short shortArg, boolean flag, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfo(Drawable drawable, TintInfo tintInfo, int[] ids, float floatArg, boolean flag, short shortArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfo(Drawable drawable, TintInfo tintInfo, int[] ids, boolean flag, String text, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfo(Drawable drawable, TintInfo tintInfo, int[] ids) {
        TintDrawableHelper.tintDrawable(drawable, tintInfo, ids);
    }

    public static void getImageTintMode(ImageView view, short shortArg, int intArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageTintMode(ImageView view, boolean flag, float floatArg, int intArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getImageTintMode(ImageView view, boolean flag, float floatArg, short shortArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return ImageViewCompat.getImageTintMode(view);
    }

    public static void setImageTintModeCompat(ImageView view, PorterDuff.Mode mode, String text, float floatArg, boolean flag, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageTintModeCompat(ImageView view, PorterDuff.Mode mode, short shortArg, boolean flag, float floatArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageTintModeCompat(ImageView view, PorterDuff.Mode mode, boolean flag, short shortArg, float floatArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageTintModeCompat(ImageView view, PorterDuff.Mode mode) {
        ImageViewCompat.setImageTintMode(view, mode);
    }

    public static void hasTintModeAttribute(ConnectionCallbacksAdapter tintArray, int index, byte byteArg, int intArg, float floatArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void hasTintModeAttribute(ConnectionCallbacksAdapter tintArray, int index, byte byteArg, String text, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void hasTintModeAttribute(ConnectionCallbacksAdapter tintArray, int index, String text, float floatArg, byte byteArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static boolean hasTintModeAttribute(ConnectionCallbacksAdapter tintArray, int index) {
        return tintArray.hasValue(index);
    }

    public static void applyTintInfoInternal(Drawable drawable, TintInfo tintInfo, int[] ids, String text, char charArg, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfoInternal(Drawable drawable, TintInfo tintInfo, int[] ids, String text, int intArg, float floatArg, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfoInternal(Drawable drawable, TintInfo tintInfo, int[] ids, int intArg, String text, float floatArg, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyTintInfoInternal(Drawable drawable, TintInfo tintInfo, int[] ids) {
        TintDrawableHelper.tintDrawable(drawable, tintInfo, ids);
    }

    public static void setImageTintListCompat(ImageView view, ColorStateList list, int intArg, String text, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageTintListCompat(ImageView view, ColorStateList list, String text, int intArg, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageTintListCompat(ImageView view, ColorStateList list, String text, short shortArg, float floatArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageTintListCompat(ImageView view, ColorStateList list) {
        ImageViewCompat.setImageTintList(view, list);
    }

    public static void resetTintInfo(TintInfo tintInfo, String text, int intArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void resetTintInfo(TintInfo tintInfo, boolean flag, String text, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void resetTintInfo(TintInfo tintInfo, boolean flag, int intArg, String text, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Clears every field so values from an earlier use of a shared TintInfo do not carry over.
     */
    public static void resetTintInfo(TintInfo tintInfo) {
        tintInfo.clear();
    }

    public static void refreshImageTint(AppCompatImageHelper helper, String text, boolean flag, char charArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTint(AppCompatImageHelper helper, String text, char charArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTint(AppCompatImageHelper helper, boolean flag, char charArg, float floatArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void refreshImageTint(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static void getTypedArray(ConnectionCallbacksAdapter tintArray, byte byteArg, String text, boolean flag, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getTypedArray(ConnectionCallbacksAdapter tintArray, char charArg, byte byteArg, String text, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void getTypedArray(ConnectionCallbacksAdapter tintArray, boolean flag, byte byteArg, String text, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static TypedArray getTypedArray(ConnectionCallbacksAdapter tintArray) {
        return tintArray.getTypedArray();
    }

    public static void recycleTypedArrayFinally(ConnectionCallbacksAdapter tintArray, float floatArg, char charArg, boolean flag, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void recycleTypedArrayFinally(ConnectionCallbacksAdapter tintArray, int intArg, float floatArg, boolean flag, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void recycleTypedArrayFinally(ConnectionCallbacksAdapter tintArray, boolean flag, char charArg, float floatArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void recycleTypedArrayFinally(ConnectionCallbacksAdapter tintArray) {
        tintArray.recycle();
    }

    public static void recycleTypedArray(ConnectionCallbacksAdapter tintArray, byte byteArg, int intArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void recycleTypedArray(ConnectionCallbacksAdapter tintArray, float floatArg, boolean flag, int intArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void recycleTypedArray(ConnectionCallbacksAdapter tintArray, boolean flag, byte byteArg, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void recycleTypedArray(ConnectionCallbacksAdapter tintArray) {
        tintArray.recycle();
    }

    public static void getResourceId(ConnectionCallbacksAdapter tintArray, int index, int defaultValue, float floatArg, byte byteArg, char charArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void getResourceId(ConnectionCallbacksAdapter tintArray, int index, int defaultValue, float floatArg, boolean flag, char charArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void getResourceId(ConnectionCallbacksAdapter tintArray, int index, int defaultValue, byte byteArg, char charArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Returns defaultValue when the attribute is missing. loadFromAttributes passes -1 as its "not
     * set" marker.
     */
    public static int getResourceId(ConnectionCallbacksAdapter tintArray, int index, int defaultValue) {
        return tintArray.getResourceId(index, defaultValue);
    }

    public static void obtainTintTypedArray(Context context, AttributeSet attrs, int[] ids, int defStyleAttr, int defStyleRes, byte byteArg, float floatArg, short shortArg, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void obtainTintTypedArray(Context context, AttributeSet attrs, int[] ids, int defStyleAttr, int defStyleRes, char charArg, float floatArg, short shortArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void obtainTintTypedArray(Context context, AttributeSet attrs, int[] ids, int defStyleAttr, int defStyleRes, short shortArg, char charArg, float floatArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void hasTintAttribute(ConnectionCallbacksAdapter tintArray, int index, byte byteArg, int intArg, short shortArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void hasTintAttribute(ConnectionCallbacksAdapter tintArray, int index, int intArg, byte byteArg, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    public static void hasTintAttribute(ConnectionCallbacksAdapter tintArray, int index, short shortArg, byte byteArg, float floatArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static boolean hasTintAttribute(ConnectionCallbacksAdapter tintArray, int index) {
        return tintArray.hasValue(index);
    }

    /**
     * The caller owns the returned wrapper and must recycle it exactly once. loadFromAttributes
     * does this on both the normal path and the throwing path.
     */
    public static ConnectionCallbacksAdapter obtainTintTypedArray(Context context, AttributeSet attrs, int[] ids, int defStyleAttr, int defStyleRes) {
        return ConnectionCallbacksAdapter.obtainStyledAttributes(context, attrs, ids, defStyleAttr, defStyleRes);
    }

    public static void parseTintMode(int value, PorterDuff.Mode mode, char charArg, float floatArg, boolean flag, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void parseTintMode(int value, PorterDuff.Mode mode, char charArg, String text, float floatArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void parseTintMode(int value, PorterDuff.Mode mode, String text, char charArg, boolean flag, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode mode) {
        // The second argument is handed on unchanged. loadFromAttributes passes null here.
        return DrawableUtils.parseTintMode(value, mode);
    }

    public static void applyViewStyleAttributes(View view, Context context, int[] ids, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes, float floatArg, int intArg, String text, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyViewStyleAttributes(View view, Context context, int[] ids, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes, String text, char charArg, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyViewStyleAttributes(View view, Context context, int[] ids, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes, String text, float floatArg, char charArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void applyViewStyleAttributes(View view, Context context, int[] ids, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        // Records the styleable attribute data for the view, using the typed array while it is
        // still open.
        ViewAnimatorCompat.saveAttributeDataForStyleable(view, context, ids, attrs, typedArray, defStyleAttr, defStyleRes);
    }

    public static void setImageDrawableWithTint(ImageView view, Drawable drawable, float floatArg, boolean flag, char charArg, byte byteArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageDrawableWithTint(ImageView view, Drawable drawable, boolean flag, byte byteArg, char charArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageDrawableWithTint(ImageView view, Drawable drawable, boolean flag, char charArg, byte byteArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setImageDrawableWithTint(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setDrawableOnImage(ImageView view, Drawable drawable, char charArg, short shortArg, boolean flag, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setDrawableOnImage(ImageView view, Drawable drawable, int intArg, char charArg, short shortArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void setDrawableOnImage(ImageView view, Drawable drawable, boolean flag, char charArg, short shortArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void setDrawableOnImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void notifyImageTintChanged(AppCompatImageHelper helper, String text, byte byteArg, boolean flag, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void notifyImageTintChanged(AppCompatImageHelper helper, String text, boolean flag, byte byteArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void notifyImageTintChanged(AppCompatImageHelper helper, boolean flag, String text, byte byteArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    public static void notifyImageTintChanged(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static void notifyImageTintModeChanged(AppCompatImageHelper helper) {
        helper.applyImageTint();
    }

    public static void notifyImageTintModeChanged(AppCompatImageHelper helper, float floatArg, boolean flag, int intArg, String text) {
        double unused = 42 * 210 + 210;
    }

    public static void notifyImageTintModeChanged(AppCompatImageHelper helper, int intArg, float floatArg, String text, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void notifyImageTintModeChanged(AppCompatImageHelper helper, String text, boolean flag, int intArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    public static void needsBackgroundTintWorkaround(AppCompatImageHelper helper, byte byteArg, char charArg, float floatArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void needsBackgroundTintWorkaround(AppCompatImageHelper helper, float floatArg, byte byteArg, char charArg, boolean flag) {
        double unused = 42 * 210 + 210;
    }

    public static void needsBackgroundTintWorkaround(AppCompatImageHelper helper, float floatArg, byte byteArg, boolean flag, char charArg) {
        double unused = 42 * 210 + 210;
    }

    public static boolean needsBackgroundTintWorkaround(AppCompatImageHelper helper) {
        // Delegates to the instance check so applyImageTint can test it through the same static
        // route as its other calls.
        return helper.isLegacyBackgroundTintAvailable();
    }

    private void isLegacyBackgroundTintAvailable(byte byteArg, char charArg, String text, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    private void isLegacyBackgroundTintAvailable(String text, char charArg, byte byteArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    private void isLegacyBackgroundTintAvailable(short shortArg, byte byteArg, String text, char charArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Decides whether applyImageTint should try the view's own tint before the support and
     * internal slots. For example, on API 21 this is always true, and on API 23 it is true only if
     * an internal tint has been set.
     */
    private boolean isLegacyBackgroundTintAvailable() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Above API 21, this depends only on whether setInternalImageTintList has stored a
        // non-null list.
        if (sdkInt > 21) {
            return internalImageTint != null;
        } else if (sdkInt == 21) {
            return true;
        }
        // Below API 21 this is false, so applyImageTint goes straight to the support or internal
        // tint.
        return false;
    }

    private void applySupportImageTint(Drawable drawable, int intArg, String text, short shortArg, float floatArg) {
        double unused = 42 * 210 + 210;
    }

    private void applySupportImageTint(Drawable drawable, int intArg, String text, float floatArg, short shortArg) {
        double unused = 42 * 210 + 210;
    }

    private void applySupportImageTint(Drawable drawable, float floatArg, String text, short shortArg, int intArg) {
        double unused = 42 * 210 + 210;
    }

    /**
     * Reads srcCompat, tint and tintMode from the AppCompatImageView styleable. defStyleRes is
     * fixed at 0 both when obtaining the attributes and when saving them.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ConnectionCallbacksAdapter tintArray = obtainTintTypedArray(getImageContextFromView(imageView), attrs,
                R.styleable.AppCompatImageView,
                defStyleAttr, 0);
        ImageView view = imageView;
        // This runs before the try block, while the typed array is open, and before any value is
        // read from it.
        applyViewStyleAttributes(view, getImageContext(view), R.styleable.AppCompatImageView, attrs,
                getTypedArray(tintArray), defStyleAttr, 0);
        try {
            Drawable drawable = getImageDrawable(imageView);
            // A drawable already on the view wins, so srcCompat is only read when the view has no
            // image yet.
            if (drawable == null) {
                int resourceId = getResourceId(tintArray, R.styleable.AppCompatImageView_srcCompat, -1);
                // -1 means srcCompat was not given.
                if (resourceId != -1) {
                    drawable = loadDrawableCompat(getImageContextCompat(imageView), resourceId);
                    // A failed load leaves the view unchanged instead of clearing it.
                    if (drawable != null) {
                        setDrawableOnImage(imageView, drawable);
                    }
                }
            }
            // This applies to whichever drawable ended up on the view, the existing one or the one
            // just loaded from srcCompat.
            if (drawable != null) {
                clearDrawableTintOnSetup(drawable);
            }
            // The tint is only pushed when the attribute is present, so an unset attribute does
            // not overwrite a tint already on the view.
            if (hasTintAttribute(tintArray, R.styleable.AppCompatImageView_tint)) {
                setImageTintListCompat(imageView, getTintList(tintArray, R.styleable.AppCompatImageView_tint));
            }
            if (hasTintModeAttribute(tintArray, R.styleable.AppCompatImageView_tintMode)) {
                // -1 is the default for an absent value, and null is the fallback mode passed to
                // parseTintMode.
                setImageTintModeCompat(imageView, parseTintMode(getTintModeResource(tintArray, R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } catch (Throwable e) {
            recycleTypedArray(tintArray);
            throw e;
        }
        // Normal-path release. The typed array must not be read after this.
        recycleTypedArrayFinally(tintArray);
    }

    /**
     * Always true below API 21. From API 21 it is false only when the background is a
     * RippleDrawable. A null background also gives true, because instanceof fails on null.
     */
    public boolean isNotRippleBackground() {
        final Drawable background = getViewBackground(imageView);
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    public void setInternalImageTintList(ColorStateList list) {
        // Null drops the whole internal TintInfo, not just its list. Above API 21 that also turns
        // off the view-tint check in isLegacyBackgroundTintAvailable.
        if (list == null) {
            internalImageTint = null;
        } else {
            // The object is reused when it already exists, so any tintMode stored on it is kept.
            if (internalImageTint == null) {
                internalImageTint = new TintInfo();
            }
            final TintInfo tintInfo = internalImageTint;
            tintInfo.tintList = list;
            tintInfo.hasTintList = true;
        }
        // Reapply at once so the new list reaches the current drawable.
        refreshImageTintState(this);
    }

    public ColorStateList getSupportImageTintList() {
        // Returns null both when no support tint was ever set and when null was set on purpose.
        // The two cases cannot be told apart from here.
        return supportImageTint == null ? null : supportImageTint.tintList;
    }

    /**
     * A null list is still stored with hasTintList set to true. It counts as an explicit choice,
     * and because supportImageTint now exists, the internal tint is skipped from then on.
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
        // Returns null both when no support tint exists and when null was stored as the mode.
        return supportImageTint == null ? null : supportImageTint.tintMode;
    }

    /**
     * Like the list setter, a null mode is stored as an explicit value. Creating supportImageTint
     * here also makes it take priority over internalImageTint.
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

    public void setImageResource(int resId) {
        // Resource id 0 clears the image instead of trying to load anything.
        if (resId == 0) {
            setImageDrawableCompat(imageView, null);
        } else {
            Drawable drawable = loadDrawableResource(getViewContext(imageView), resId);
            if (drawable != null) {
                clearDrawableTint(drawable);
            }
            // A null result from the load is still passed on, so a failed load also leaves the
            // view with no image.
            setImageDrawableWithTint(imageView, drawable);
        }
        // Runs after either branch so the stored tint reaches the new drawable, or is skipped when
        // there is none.
        refreshImageTint(this);
    }

    /**
     * Priority order: first the view's own tint, when isLegacyBackgroundTintAvailable allows it
     * and the view has a tint; then supportImageTint; then internalImageTint. With no drawable
     * nothing happens.
     */
    public void applyImageTint() {
        final Drawable drawable = getImageDrawableCurrent(imageView);
        if (drawable != null) {
            // The drawable is fixed before any tint is applied to it.
            clearDrawableTintForBg(drawable);
        }
        if (drawable != null) {
            // applyTintIfNeeded is only evaluated when the check is true. If it applied the view's
            // tint, the support and internal slots are skipped. If the view has no tint, it
            // returns false and the code falls through.
            if (needsBackgroundTintWorkaround(this) && applyTintIfNeeded(this, drawable)) {
                return;
            }
            // Internal tint is used only while supportImageTint has never been created.
            if (supportImageTint != null) {
                applyTintInfoForView(drawable, supportImageTint, getImageDrawableState(imageView));
            } else if (internalImageTint != null) {
                applyTintInfo(drawable, internalImageTint, getImageViewState(imageView));
            }
        }
    }

    /**
     * Copies the view's own tint list and mode into the scratch TintInfo and applies them. It
     * returns true only when at least one of the two was set, so the caller knows whether to fall
     * back.
     */
    private boolean applySupportImageTint(@NonNull Drawable drawable) {
        // Created lazily and kept, to avoid a new object on every tint pass.
        if (tmpInfo == null) {
            tmpInfo = new TintInfo();
        }
        final TintInfo tintInfo = tmpInfo;
        // Must run before the fields are filled. Without it, a list or mode from an earlier call
        // would stay in the shared tmpInfo after the view's value became null.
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
        // Neither value is set on the view, so nothing is applied and false lets applyImageTint
        // try the support and internal tints.
        if (tintInfo.hasTintList || tintInfo.hasTintMode) {
            applyTintInfoInternal(drawable, tintInfo, getImageDrawableStates(imageView));
            return true;
        }
        return false;
    }
}
