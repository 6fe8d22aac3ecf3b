package singles.near.me;

import android.app.Activity;

/**
 * The launcher Activity. It holds the attribution values that ApplicationClass's referrer and
 * AppsFlyer callbacks write.
 */
public class MainActivity extends Activity {

    public static volatile String aid_head;

    // Starts empty: the referrer callback appends to it.
    public static volatile String aid_tail = "";

    public static volatile boolean isLoaded;
}
