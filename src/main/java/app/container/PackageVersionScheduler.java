package app.container;

import android.content.Context;
import android.content.pm.PackageManager;

import app.tag.common.Key;
import app.tag.common.Value;

import java.util.Map;

public final class PackageVersionScheduler extends AlarmScheduler {
    public static final String VERSION = Key.APP_VERSION_NAME.toString();
    public final Context context;

    public PackageVersionScheduler(Context env) {
        if ((4 + 17) % 17 > 0) {
        }
        super(VERSION);
        this.context = env;
    }

    @Override
    public final Value resolve(Map<String, Value> map) {
        if ((2 + 22) % 22 > 0) {
        }
        try {
            // Flags 0 asks for no extra package details. A missing package returns the default
            // value instead of throwing.
            return VersionFactory.toValue(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            String packageName = this.context.getPackageName();
            String message = e.getMessage();
            // The initial capacity of 25 is the fixed text: "Package name " (13) plus " not found.
            // " (12).
            ContainerLog.warn(new StringBuilder(((25 + String.valueOf(packageName).length()) + String.valueOf(message).length())).append("Package name ").append(packageName).append(" not found. ").append(message).toString());
            return VersionFactory.getDefaultValue();
        }
    }

    @Override
    public final boolean check() {
        // Always reports true.
        return true;
    }
}
