package app.cert.rpc;

import androidx.annotation.Nullable;
import app.cert.rpc.play.services.internal.StabilityMarker;
import app.cert.rpc.play.services.internal.StoreIntents;
import app.cert.rpc.play.services.internal.VersionMarker;
import app.cert.rpc.play.services.annotation.KeepMarker;
import app.lib.services.sdk.common.util.Wrappers;
import app.cert.rpc.play.services.util.ApiHintTarget;
import app.cert.rpc.play.services.util.Task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

@StabilityMarker
@KeepMarker
public class GmsIntentHelper {
    @KeepMarker
    public static final String lock = "n";
    @KeepMarker
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    @KeepMarker
    public static final String FALLBACK_KEY = "d";
    @KeepMarker
    public static final String GMS_PACKAGE = "com.google.android.gms";
    @KeepMarker
    public static final int GCORE_VERSION = PlayServicesUtil.GCORE_VERSION;

    /**
     * A shared instance; the public constructor still allows other instances.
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
    public String getErrorMessage(final int i) {
        return PlayServicesUtil.getErrorString(i);
    }

    @ApiHintTarget
    public static String buildGcoreTag(@Nullable final Context context, @Nullable final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(GCORE_VERSION);
        sb.append("-");
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            // If the package lookup fails, the version field stays empty and the tag is still
            // returned.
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
    public Intent createIntentForCode(final Context context, final int n, @Nullable final String s) {
        // Codes 1 and 2 lead to a store intent, code 3 to a package intent for GMS, and any other
        // code returns null.
        if (n == 1 || n == 2) {
            // A null context skips the install check and always takes the branch that tags the
            // intent for the GMS package.
            if (context == null || !Task.isGmsInstalled(context)) {
                return StoreIntents.createIntent(GmsIntentHelper.GMS_PACKAGE, buildGcoreTag(context, s));
            }
            return StoreIntents.createPlayStoreIntent();
        }
        else {
            if (n == 3) {
                return StoreIntents.createPackageIntent(GmsIntentHelper.GMS_PACKAGE);
            }
            return null;
        }
    }

    @KeepMarker
    public boolean isErrorRecoverable(final int n) {
        return PlayServicesUtil.isRecoverableError(n);
    }

    @StabilityMarker
    @Nullable
    @KeepMarker
    public PendingIntent createPendingIntent(final Context context, final int n, final int n2, @Nullable final String s) {
        // The intent for code n is built first, so codes that have no intent yield no
        // PendingIntent. n2 is only passed on as the request code.
        final Intent intentForCode = this.createIntentForCode(context, n, s);
        if (intentForCode != null) {
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT
            return PendingIntent.getActivity(context, n2, intentForCode, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        }
        return null;
    }

    @KeepMarker
    public boolean isPackageInstalled(final Context context, final String s) {
        return PlayServicesUtil.hasPackage(context, s);
    }

    @Deprecated
    @StabilityMarker
    @KeepMarker
    @Nullable
    public Intent createFallbackIntent(final int i) {
        // Without a context, codes 1 and 2 never check whether GMS is installed.
        return this.createIntentForCode(null, i, null);
    }

    @KeepMarker
    public void ensureGcoreAvailable(final Context context, final int n) throws ClientImpl, ErrorCodeException {
        PlayServicesUtil.requireGcore(context, n);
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
    public boolean isGcoreCompatible(final Context context, final int n) {
        return PlayServicesUtil.isCompatibleVersion(context, n);
    }

    @StabilityMarker
    @KeepMarker
    public boolean checkGcoreState(final Context context, final int n) {
        return PlayServicesUtil.checkGcoreState(context, n);
    }

    @StabilityMarker
    @KeepMarker
    public int getGmsVersion(final Context context) {
        return PlayServicesUtil.getGmsVersionCode(context);
    }

    @KeepMarker
    @Nullable
    public PendingIntent createDefaultPendingIntent(final Context context, final int n, final int n2) {
        // The same as createPendingIntent with no tag text, which leaves the tag's second field
        // empty.
        return this.createPendingIntent(context, n, n2, null);
    }
}
