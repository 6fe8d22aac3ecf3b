package app.container;

import android.os.Build;

import java.util.Map;

import app.sdk.android.tags.internal.model.DataValue;
import app.sdk.android.tags.internal.model.FunctionType;

public final class SdkLevelRule extends AlarmScheduler {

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
    public final DataValue resolve(Map<String, DataValue> map) {
        // Ignores the argument map and reads the device API level on every call.
        return VersionFactory.create(Build.VERSION.SDK_INT);
    }
}
