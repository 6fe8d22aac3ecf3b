/*
 * Returns the size of the default display in pixels as a width-x-height string, such as 1080x1920,
 * and ignores its configuration map. The window manager comes from the stored context.
 */
package app.container;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import analytics.service.Key;

import java.util.Map;

public final class ResolutionMacro extends ContainerFunction {
    // configuration keys

    public static final String RESOLUTION_KEY = FunctionType.RESOLUTION.toString();


    // instance fields

    public final Context context;



    public ResolutionMacro(final Context context) {
        super(RESOLUTION_KEY);
        this.context = context;
    }

    @Override
    public final boolean check() { return true; }



    @Override
    public final Key resolve(Map<String, Key> cfg) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Metrics are read again on every call, so the result follows the display's current state.
        manager.getDefaultDisplay().getMetrics(dm);

        final int w = dm.widthPixels, h = dm.heightPixels;
        // A capacity of 23 fits two ints of up to 11 characters each, plus the separator.
        final StringBuilder builder = new StringBuilder(23);

        builder.append(w);
        builder.append('x');
        builder.append(h);

        return Values.toValue(builder.toString());
    }

}
