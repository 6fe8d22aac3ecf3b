package app.results.callbacks;

import com.google.android.gms.common.api.Result;

/**
 * Turns the result of a pending result into another pending result.
 */
public abstract class AnalyticsServiceClient<R extends Result, S extends Result> {
}
