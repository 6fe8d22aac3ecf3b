package singles.near.me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): creates ApplicationClass through the manifest, starts
 * MainActivity, lets the callbacks run and prints what they wrote. The referrer and the conversion
 * data come from the system properties install.referrer and appsflyer.conversion.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        System.out.println("aid_head=" + MainActivity.aid_head);
        System.out.println("aid_tail=" + MainActivity.aid_tail);
        System.out.println("isLoaded=" + MainActivity.isLoaded);
    }
}
