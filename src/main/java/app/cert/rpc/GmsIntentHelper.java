/*
 * Provides a single shared facade for querying the installed services package and building intents
 * that send the user to the app store or to package settings for a given error code. Most methods
 * pass straight through to PlayServicesUtil. createIntentForCode is the one place that chooses an
 * intent, and createPendingIntent, createDefaultPendingIntent and createFallbackIntent all route
 * through it. buildGcoreTag builds the label attached to the store intent. No mutable state is
 * held, so calls need no particular order.
 */
package app.cert.rpc;

import androidx.annotation.Nullable;
import app.cert.rpc.play.services.internal.StabilityMarker;
import app.cert.rpc.play.services.internal.StoreIntents;
import app.cert.rpc.play.services.internal.VersionMarker;
import app.cert.rpc.play.services.annotation.KeepMarker;
import app.lib.services.sdk.common.util.Wrappers;
import app.cert.rpc.play.services.util.ApiHintTarget;
import app.cert.rpc.play.services.util.ServicesPackage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

@StabilityMarker
@KeepMarker
public class GmsIntentHelper {
    @KeepMarker
    public static final String NOTIFICATION_TAG = "n";
    @KeepMarker
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    @KeepMarker
    public static final String DIALOG_TAG = "d";
    @KeepMarker
    public static final String GMS_PACKAGE = "com.google.android.gms";
    @KeepMarker
    public static final int GCORE_VERSION = PlayServicesUtil.GCORE_VERSION;

    /**
     * getInstance returns this same object on every call, but the public constructor still allows
     * other instances; these behave identically because the class has only constants.
     */
    public static final GmsIntentHelper INSTANCE = new GmsIntentHelper();

    @KeepMarker
    public GmsIntentHelper() {
    }

    @KeepMarker
    public static GmsIntentHelper getInstance() {
        return INSTANCE;
    }

    @VersionMarker
    @KeepMarker
    public int getVersionForGcore(final Context context) {
        return getAdjustedVersion(context, GCORE_VERSION);
    }

    @KeepMarker
    public int getAdjustedVersion(final Context context, int maxCompatible) {
        int version = PlayServicesUtil.getRawVersion(context, maxCompatible);
        // A raw version that passes the compatibility check is reported as 18.
        if (PlayServicesUtil.isCompatibleVersion(context, version)) {
            version = 18;
        }
        return version;
    }

    @KeepMarker
    public String getErrorMessage(final int code) {
        return PlayServicesUtil.getErrorString(code);
    }

    @ApiHintTarget
    public static String buildGcoreTag(@Nullable final Context context, @Nullable final String tag) {
        // Separators are appended even when a field is empty, so each field keeps its position.
        // For example, with tag "x", package "p" and version code 7, the result is "gcore_" +
        // GCORE_VERSION + "-x-p-7". With a null context and a null tag it is "gcore_" +
        // GCORE_VERSION + "---".
        final StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(GCORE_VERSION);
        sb.append("-");
        if (!TextUtils.isEmpty(tag)) {
            sb.append(tag);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            // If the package lookup throws NameNotFoundException, the exception is swallowed and
            // the last field stays empty.
            try {
                sb.append(Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
        }
        return sb.toString();
    }

    @Nullable
    @StabilityMarker
    @KeepMarker
    public Intent createIntentForCode(final Context context, final int code, @Nullable final String tag) {
        // Codes 1 and 2 choose a store intent for GMS_PACKAGE carrying the tag when there is no
        // context or the package is not installed, and the plain Play Store intent otherwise. Code
        // 3 gives a package intent for GMS_PACKAGE, and every other code gives null.
        if (code == 1 || code == 2) {
            if (context == null || !ServicesPackage.isGmsInstalled(context)) {
                return StoreIntents.createIntent(GmsIntentHelper.GMS_PACKAGE, buildGcoreTag(context, tag));
            }
            return StoreIntents.createPlayStoreIntent();
        }
        else {
            if (code == 3) {
                return StoreIntents.createPackageIntent(GmsIntentHelper.GMS_PACKAGE);
            }
            return null;
        }
    }

    @KeepMarker
    public boolean isErrorRecoverable(final int code) {
        return PlayServicesUtil.isRecoverableError(code);
    }

    @StabilityMarker
    @Nullable
    @KeepMarker
    public PendingIntent createPendingIntent(final Context context, final int code, final int requestCode, @Nullable final String tag) {
        // The intent for the code is built first, so codes that have no intent yield no
        // PendingIntent. requestCode is only passed on to the PendingIntent.
        final Intent intentForCode = this.createIntentForCode(context, code, tag);
        if (intentForCode != null) {
            // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's
            // extras. FLAG_IMMUTABLE stops the receiver from filling in the intent, and current
            // Android versions require a mutability flag to be set.
            return PendingIntent.getActivity(context, requestCode, intentForCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return null;
    }

    @KeepMarker
    public boolean isPackageInstalled(final Context context, final String packageName) {
        return PlayServicesUtil.hasPackage(context, packageName);
    }

    @Deprecated
    @StabilityMarker
    @KeepMarker
    @Nullable
    public Intent createFallbackIntent(final int code) {
        // Passing a null context sends codes 1 and 2 down the store-intent branch every time, with
        // a tag that has empty tag, package and version fields.
        return this.createIntentForCode(null, code, null);
    }

    @KeepMarker
    public void ensureGcoreAvailable(final Context context, final int minVersion) throws ServicesRepairableException, ErrorCodeException {
        // Any failure is reported through the declared exceptions rather than a return value, so
        // callers must catch them.
        PlayServicesUtil.requireGcore(context, minVersion);
    }

    @KeepMarker
    public void installGcore(final Context context) {
        PlayServicesUtil.installGcore(context);
    }

    @StabilityMarker
    @KeepMarker
    public int getGcoreVersionCode(final Context context) {
        return PlayServicesUtil.readGcoreVersion(context);
    }

    @StabilityMarker
    @KeepMarker
    public boolean isGcoreCompatible(final Context context, final int code) {
        return PlayServicesUtil.isCompatibleVersion(context, code);
    }

    @StabilityMarker
    @KeepMarker
    public boolean checkGcoreState(final Context context, final int code) {
        return PlayServicesUtil.checkGcoreState(context, code);
    }

    @StabilityMarker
    @KeepMarker
    public int getGmsVersion(final Context context) {
        return PlayServicesUtil.getGmsVersionCode(context);
    }

    @KeepMarker
    @Nullable
    public PendingIntent createDefaultPendingIntent(final Context context, final int code, final int requestCode) {
        // Uses a null tag, which leaves the tag field of the store label empty for codes 1 and 2.
        return this.createPendingIntent(context, code, requestCode, null);
    }
}
