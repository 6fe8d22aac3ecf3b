/*
 * A callback that receives a non-null Result of type R through onResult.
 */
package app.results.callbacks;

import com.google.android.gms.common.api.Result;

import androidx.annotation.NonNull;

public interface ConnectionRequest<R extends Result> {

	void onResult(@NonNull R continuationResult);
}
