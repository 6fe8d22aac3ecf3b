package app.cert.rpc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.lib.services.sdk.common.util.Wrappers;
import app.util.GmsVersionReader;

/**
 * Look-ups of the services and store packages behind the availability codes: 0 success, 1
 * missing, 2 update required, 3 disabled, 9 invalid, 18 updating.
 */
public class PlayServicesUtil {

    public static final int GCORE_VERSION = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    static final String GMS_PACKAGE = "com.google.android.gms";
    static final String STORE_PACKAGE = "com.android.vending";

    PlayServicesUtil() {
    }

    public static int checkAvailability(Context context) {
        return getRawVersion(context, GCORE_VERSION);
    }

    /** The availability code of the services package against the lowest version that will do. */
    public static int getRawVersion(Context context, int minVersion) {
        PackageInfo services;
        try {
            services = Wrappers.packageManager(context).getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (services.applicationInfo != null && !services.applicationInfo.enabled) {
            return 3;
        }
        return services.versionCode < minVersion ? 2 : 0;
    }

    /** Whether a missing services package is being installed, which makes the code 18. */
    public static boolean isCompatibleVersion(Context context, int code) {
        return code == 18 || (code == 1 && isBeingInstalled(context, GMS_PACKAGE));
    }

    /** Whether an invalid services package comes from a store that is being installed. */
    public static boolean checkGcoreState(Context context, int code) {
        return code == 9 && isBeingInstalled(context, STORE_PACKAGE);
    }

    private static boolean isBeingInstalled(Context context, String packageName) {
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (packageName.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static String getErrorString(int code) {
        switch (code) {
            case 0: return "SUCCESS";
            case 1: return "SERVICE_MISSING";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 9: return "SERVICE_INVALID";
            case 18: return "SERVICE_UPDATING";
            default: return "UNKNOWN_ERROR_CODE(" + code + ")";
        }
    }

    /** Whether the user can resolve the code: install, update, enable or replace the services. */
    public static boolean isRecoverableError(int code) {
        return code == 1 || code == 2 || code == 3 || code == 9;
    }

    public static PendingIntent source(int code, Context context, int requestCode) {
        return GmsIntentHelper.getInstance().createPendingIntent(context, code, requestCode, null);
    }

    public static Context remoteContext(Context context) {
        try {
            return context.createPackageContext(GMS_PACKAGE, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Resources remoteResources(Context context) {
        try {
            return context.getPackageManager().getResourcesForApplication(GMS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean hasPackage(Context context, String packageName) {
        try {
            ApplicationInfo info = Wrappers.packageManager(context).getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void requireGcore(Context context, int minVersion) throws ServicesRepairableException, ErrorCodeException {
        int code = getRawVersion(context, minVersion);
        if (code != 0) {
            Intent intent = GmsIntentHelper.getInstance().createIntentForCode(context, code, "e");
            if (intent == null) {
                throw new ErrorCodeException(code);
            }
            throw new ServicesRepairableException(code, "Google Play Services not available", intent);
        }
    }

    /** Opens the store page that installs the services package. */
    public static void installGcore(Context context) {
        Intent intent = GmsIntentHelper.getInstance().createIntentForCode(context, 1, null);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The version of the installed services package, or 0 when there is none. */
    public static int readGcoreVersion(Context context) {
        try {
            return Wrappers.packageManager(context).getPackageInfo(GMS_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The services version this app was built against, from its own meta-data. */
    public static int getGmsVersionCode(Context context) {
        return GmsVersionReader.getGmsVersion(context, context.getPackageName());
    }
}
