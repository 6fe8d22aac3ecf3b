package vendor.platform.mobile.sdk.signin.options.extension;

import android.os.Bundle;

/**
 * A sign-in options extension: its type and its values.
 */
public interface OptionsExtension {

    int getType();

    Bundle getBundle();
}
