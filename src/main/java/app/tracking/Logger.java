/*
 * Declares a logging contract of six level-named methods that take non-null messages; only the
 * error method also carries a Throwable.
 */
package app.tracking;

import androidx.annotation.NonNull;

public interface Logger {
	
	void logDebug(@NonNull String message);
	
	void logError(@NonNull String message, @NonNull Throwable error);
	
	void logInfo(@NonNull String message);
	
	void logWarning(@NonNull String message);
	
	void logVerbose(@NonNull String message);
	
	void logTrace(@NonNull String message);
	
}
