/*
 * Checks that SignInButtonImpl.applyStyle sets typeface, text size, label and text colour from a
 * size and a colour scheme, given either as two ints or as a SignInButtonConfig. Size 0 gives the
 * short label, size 1 the long one and size 2 no text. Scheme 1 uses the light text colour list
 * and scheme 0 the dark one. A size of 4 or a scheme of 3 throws IllegalStateException naming the
 * value.
 */
package platform.services.mobile.sdk.shared.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.platform.mobile.services.shared.support.SignInButtonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.services.mobile.sdk.base.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SignInButtonTest {

    @Test
    public void buttonTakesTheLookOfItsSizeAndScheme() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        SignInButtonImpl button = new SignInButtonImpl(context);
        // The first int is the size and the second the scheme, as the error messages below
        // confirm.
        button.applyStyle(res, 0, 1);
        assertSame(Typeface.DEFAULT_BOLD, button.getTypeface());
        // The size is 14 sp, so the pixel size is 14 times scaledDensity.
        assertEquals(14f * res.getDisplayMetrics().scaledDensity, button.getTextSize(), 0.01f);
        assertEquals(res.getString(R.string.common_signin_button_text), button.getText().toString());
        // A ColorStateList's default colour is the one a button with no special state shows.
        assertEquals(res.getColorStateList(R.color.common_google_signin_btn_text_light).getDefaultColor(),
                button.getCurrentTextColor());

        button.applyStyle(res, new SignInButtonConfig(1, 0));
        assertEquals(res.getString(R.string.common_signin_button_text_long), button.getText().toString());
        assertEquals(res.getColorStateList(R.color.common_google_signin_btn_text_dark).getDefaultColor(),
                button.getCurrentTextColor());
        button.applyStyle(res, 2, 2);
        assertEquals("", button.getText().toString());

        // Size 0 is valid here, so the failure can only come from scheme 3.
        IllegalStateException scheme = assertThrows(IllegalStateException.class, () -> button.applyStyle(res, 0, 3));
        assertEquals("Unknown color scheme: 3", scheme.getMessage());
        IllegalStateException size = assertThrows(IllegalStateException.class, () -> button.applyStyle(res, 4, 0));
        assertEquals("Unknown button size: 4", size.getMessage());
    }
}
