/*
 * Supplies the app's own version name as a container value, looking it up from the package manager
 * each time the function is resolved.
 */
package app.container;

import android.content.Context;
import android.content.pm.PackageManager;

import analytics.service.Key;

import java.util.Map;

public final class AppVersionNameMacro extends ContainerFunction {
    public static final String VERSION = FunctionType.APP_VERSION_NAME.toString();
    public final Context context;

    public AppVersionNameMacro(Context env) {
        super(VERSION);
        this.context = env;
    }

    @Override
    public final Key resolve(Map<String, Key> map) {
        try {
            // Flag 0 requests no extra package details, and the argument map is ignored.
            return Values.toValue(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            String packageName = this.context.getPackageName();
            String message = e.getMessage();
            // The builder capacity is only a size hint: 25 covers the two fixed text pieces, and
            // the lengths of the name and message are added.
            ContainerLog.warn(new StringBuilder(((25 + String.valueOf(packageName).length()) + String.valueOf(message).length())).append("Package name ").append(packageName).append(" not found. ").append(message).toString());
            return Values.defaultValue();
        }
    }

    @Override
    public final boolean check() {
        return true;
    }
}
