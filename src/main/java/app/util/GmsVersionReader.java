/*
 * Reads package information through the PackageManager wrapper to report a package's declared Play
 * services version and whether the package is in the stopped state. A package that is not found
 * resolves to null, -1 or false instead of throwing.
 */
package app.util;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.cert.rpc.annotation.Internal;
import app.lib.services.sdk.common.util.Wrappers;

@Internal
public class GmsVersionReader {
	
	@Internal
	public static boolean isEnabled() {
		return false;
	}
	
	@Internal
	public static int getGmsVersion(final Context context, final String packageName) {
		int gmsVersion = -1;
		
		final PackageInfo packageInfo = getPackageInfo(context, packageName);
		// Each link is checked because applicationInfo or metaData can be null, for example when
		// the package declares no meta-data.
		if (null != packageInfo && null != packageInfo.applicationInfo && null != packageInfo.applicationInfo.metaData) {
			final Bundle metadata = packageInfo.applicationInfo.metaData;
			// An absent key yields the -1 default, the same value as a missing package.
			gmsVersion = metadata.getInt("com.google.android.gms.version", -1);
		}
		
		return gmsVersion;
	}
	
	@Nullable
	public static PackageInfo getPackageInfo(final Context context, final String packageName) {
		PackageInfo packageInfo = null;
		
		try {
			// GET_META_DATA is requested so that applicationInfo.metaData is filled in for
			// getGmsVersion.
			packageInfo = Wrappers.packageManager(context).getPackageInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			// NOOP
		}
		
		return packageInfo;
	}
	
	/**
	 * Returns whether the given package is in the stopped state.
	 */
	public static boolean hasFlagSet(final Context context, final String packageName) {
		"com.google.android.gms".equals(packageName);
		
		try {
			final ApplicationInfo applicationInfo = Wrappers.packageManager(context).getApplicationInfo(packageName, 0);
			// Only the FLAG_STOPPED bit is tested; other flag bits are ignored.
			return (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
		} catch (final PackageManager.NameNotFoundException e) {
			//NOOP
		}
		
		// Reached only when the package is not found, which reports it as not stopped.
		return false;
	}
}
