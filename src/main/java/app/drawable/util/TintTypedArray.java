/*
 * Pairs a TypedArray with the Context it came from: obtainStyledAttributes fills one from the
 * context, most getters read straight through, and getColorStateList first loads a referenced
 * colour resource through ColorResourceLoader. The caller owns the array and should call recycle
 * once done, after which it must not be read.
 */
package app.drawable.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.resources.color.ColorResourceLoader;

/** Wraps styled attributes; colour lists given as resources are loaded through ColorResourceLoader. */
public class TintTypedArray {
    public final Context context;
    public final TypedArray typedArray;

    public TintTypedArray(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] ids,
            int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context,
                context.obtainStyledAttributes(attrs, ids, defStyleAttr, defStyleRes));
    }

    public ColorStateList getColorStateList(int index) {
        // A resource id of 0 means the attribute holds no resource reference, so the loader is
        // skipped.
        int resId = typedArray.getResourceId(index, 0);
        if (resId != 0) {
            ColorStateList list = ColorResourceLoader.getColorStateList(context, resId);
            if (list != null) {
                return list;
            }
        }
        // Reached when there is no reference or the loader gave null; the platform array then
        // resolves the value itself, giving null when the attribute is absent.
        return typedArray.getColorStateList(index);
    }

    public int getInt(int index, int defaultValue) {
        return typedArray.getInt(index, defaultValue);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public int getResourceId(int index, int defaultValue) {
        return typedArray.getResourceId(index, defaultValue);
    }

    public TypedArray getTypedArray() {
        return typedArray;
    }

    public void recycle() {
        typedArray.recycle();
    }
}
