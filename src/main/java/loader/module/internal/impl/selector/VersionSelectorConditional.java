package loader.module.internal.impl.selector;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Picks the newer of the local and remote versions; the remote lookup flag depends
 * on whether a local version exists.
 */
public final class VersionSelectorConditional implements DynamiteModule.VersionPolicy {

	@Override
	public final DynamiteModule.VersionPolicy.SelectionResult
	selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		int localVersion = versions.zza(context, str);
		result.localVersion = localVersion;
		// The flag passed to the remote-version lookup is true only when localVersion is 0.
		if (localVersion == 0) {
			result.remoteVersion = versions.zzb(context, str, true);
		} else {
			result.remoteVersion = versions.zzb(context, str, false);
		}
		if (result.localVersion == 0 && result.remoteVersion == 0) {
			result.selection = 0;
		} else if (result.localVersion >= result.remoteVersion) {
			result.selection = -1;
		} else {
			result.selection = 1;
		}
		return result;
	}
}
