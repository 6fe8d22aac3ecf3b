/*
 * Reads the local version first and asks the remote side only when it is 0. A present local module
 * therefore skips the remote lookup and is chosen with -1.
 */
package loader.module.internal.impl.selector;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Prefers the local module; falls back to the remote one only when no local version exists.
 */
public final class VersionSelectorLocalFirst implements DynamiteModule.VersionPolicy {

	@Override
	public final DynamiteModule.VersionPolicy.SelectionResult
	selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		int localVersion = versions.zza(context, str);
		result.localVersion = localVersion;
		if (localVersion == 0) {
			int remoteVersion = versions.zzb(context, str, true);
			result.remoteVersion = remoteVersion;
			// When both versions are 0, selection is left as the new result holds it.
			if (remoteVersion != 0) {
				result.selection = 1;
			}
		} else {
			result.selection = -1;
		}
		return result;
	}
}
