/*
 * Queries both versions, always passing true to the remote lookup. It selects -1 when local is at
 * least remote, 1 when remote is newer and 0 when neither exists.
 */
package loader.module.internal.impl.selector;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Reads both versions and picks the newer one, preferring the local module on a tie.
 */
public final class VersionSelectorEarlyExit implements DynamiteModule.VersionPolicy {

	@Override
	public final DynamiteModule.VersionPolicy.SelectionResult
	selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		result.localVersion =
				versions.zza(context, str);
		int remoteVersion = versions.zzb(context, str, true);
		result.remoteVersion = remoteVersion;
		int i = 0;
		if (result.localVersion == 0 && remoteVersion == 0) {
			result.selection = 0;
		} else if (result.localVersion >= result.remoteVersion) {
			i = -1;
		} else {
			i = 1;
		}
		// With both versions 0, i stays 0 and the result still reads 0; a tie such as 3 and 3
		// gives -1.
		result.selection = i;
		return result;
	}
}
