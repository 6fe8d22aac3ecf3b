/*
 * A Button that styles itself from a size code and a color-scheme code. applyStyle sets bold 14sp
 * text and a 48dp minimum size. It then uses pick to map the scheme to dark or light resources,
 * chooses a text or icon background by size, tints it, and sets the label text. The config
 * overload only unpacks size and scheme from a SignInButtonConfig and forwards them.
 */
package platform.services.mobile.sdk.shared.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import app.core.util.async.common.internal.Preconditions;
import com.platform.mobile.services.shared.support.SignInButtonConfig;
import compat.view.graphics.tint.WrapperHelper;
import platform.services.mobile.sdk.base.R;
import platform.services.mobile.sdk.shared.device.DeviceInfo;

public final class SignInButtonImpl extends Button {
    public SignInButtonImpl(Context context) {
        this(context, null);
    }

    public SignInButtonImpl(Context context, AttributeSet attrs) {
        super(context, attrs, 16842824);
    }

    /**
     * Maps scheme 0 to dark, 1 to light and 2 to auto; any other value throws, e.g. pick(5, ...)
     * fails with Unknown color scheme: 5.
     */
    public static int pick(int colorScheme, int dark, int light, int auto) {
        if (colorScheme == 0) {
            return dark;
        }
        if (colorScheme == 1) {
            return light;
        }
        if (colorScheme == 2) {
            return auto;
        }
        StringBuilder sb = new StringBuilder(33);
        sb.append("Unknown color scheme: ");
        sb.append(colorScheme);
        throw new IllegalStateException(sb.toString());
    }

    public final void applyStyle(Resources resources, int size, int color) {
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(14.0f);
        // Converts 48 density-independent pixels to pixels with rounding; at density 2.0 this is
        // (int)(96.0 + 0.5) = 96.
        int padding = (int) ((resources.getDisplayMetrics().density * 48.0f) + 0.5f);
        setMinHeight(padding);
        setMinWidth(padding);
        // Every call in this method passes the light resource as the auto choice, so scheme 2
        // styles exactly like scheme 1.
        int pick = pick(color, R.drawable.common_google_signin_btn_icon_dark, R.drawable.common_google_signin_btn_icon_light, R.drawable.common_google_signin_btn_icon_light);
        int pick2 = pick(color, R.drawable.common_google_signin_btn_text_dark, R.drawable.common_google_signin_btn_text_light, R.drawable.common_google_signin_btn_text_light);
        // Sizes 0 and 1 switch to the text background and size 2 keeps the icon background. Any
        // other size throws before a drawable is loaded, but after the typeface, text size and
        // minimum sizes are already set.
        if (size == 0 || size == 1) {
            pick = pick2;
        } else if (size != 2) {
            StringBuilder sb = new StringBuilder(32);
            sb.append("Unknown button size: ");
            sb.append(size);
            throw new IllegalStateException(sb.toString());
        }
        // The chosen drawable is wrapped, then given the tint list and SRC_ATOP mode before
        // becoming the background.
        Drawable background = WrapperHelper.wrap(resources.getDrawable(pick));
        WrapperHelper.setTintList(background, resources.getColorStateList(R.color.common_google_signin_btn_tint));
        WrapperHelper.setTintMode(background, PorterDuff.Mode.SRC_ATOP);
        setBackgroundDrawable(background);
        setTextColor(Preconditions.checkNotNull(resources.getColorStateList(pick(color, R.color.common_google_signin_btn_text_dark, R.color.common_google_signin_btn_text_light, R.color.common_google_signin_btn_text_light))));
        // Size is checked a second time here. Sizes 0 and 1 pick the short and long label strings,
        // and size 2 clears the text so the icon background stands alone.
        if (size == 0) {
            setText(resources.getString(R.string.common_signin_button_text));
        } else if (size == 1) {
            setText(resources.getString(R.string.common_signin_button_text_long));
        } else if (size == 2) {
            setText(null);
        } else {
            StringBuilder sb2 = new StringBuilder(32);
            sb2.append("Unknown button size: ");
            sb2.append(size);
            throw new IllegalStateException(sb2.toString());
        }
        // Clearing the transformation method shows the label text exactly as it was set.
        setTransformationMethod(null);
        // Left-aligned gravity is applied only when DeviceInfo reports that this context prefers
        // it; otherwise the existing gravity stays.
        if (!DeviceInfo.prefersLeftAlignedText(getContext())) {
            return;
        }
        // Gravity.LEFT | Gravity.CENTER_VERTICAL
        setGravity(19);
    }

    /**
     * Both values from options go through the same checks as in the three-argument form, so
     * unknown codes throw there.
     */
    public final void applyStyle(Resources resources, SignInButtonConfig options) {
        applyStyle(resources, options.getButtonSize(), options.getColorScheme());
    }
}
