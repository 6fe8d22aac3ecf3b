/*
 * Container function for the SDK_VERSION type that ignores its arguments and returns the device's
 * Android API level from Build.VERSION.SDK_INT.
 */
package app.container;

import android.os.Build;

import java.util.Map;

import analytics.service.Key;

public final class SdkLevelRule extends ContainerFunction {

    public static final String SDK_KEY =
            FunctionType.SDK_VERSION.toString();

    public SdkLevelRule() {
        super(SDK_KEY);
    }

    @Override
    public final boolean check() {
        return true;
    }

    @Override
    public final Key resolve(Map<String, Key> map) {
        // The argument map is never read, so on one device every call returns the same level.
        return Values.toValue(Build.VERSION.SDK_INT);
    }
}
