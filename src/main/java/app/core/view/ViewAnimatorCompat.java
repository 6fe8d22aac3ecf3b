package app.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/** Keeps the attributes a view was styled with for the layout inspector, where the platform has it. */
public final class ViewAnimatorCompat {
    private ViewAnimatorCompat() {
    }

    public static void saveAttributeDataForStyleable(View view, Context context, int[] ids, AttributeSet attrs,
            TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, ids, attrs, typedArray, defStyleAttr, defStyleRes);
        }
    }
}
