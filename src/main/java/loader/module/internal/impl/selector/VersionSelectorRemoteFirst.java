/*
 * Reads the remote version first and asks for the local one only when it is 0. A present remote
 * module therefore skips the local lookup and is chosen with 1.
 */
package loader.module.internal.impl.selector;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Prefers the remote module; falls back to the local one only when no remote version exists.
 */
public final class VersionSelectorRemoteFirst implements DynamiteModule.VersionPolicy {

	@Override
	public final DynamiteModule.VersionPolicy.SelectionResult
	selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		int remoteVersion = versions.zzb(context, str, true);
		result.remoteVersion = remoteVersion;
		if (remoteVersion == 0) {
			int localVersion = versions.zza(context, str);
			result.localVersion = localVersion;
			// When both versions are 0, selection is left as the new result holds it.
			if (localVersion != 0) {
				result.selection = -1;
			}
		} else {
			result.selection = 1;
		}
		return result;
	}
}
