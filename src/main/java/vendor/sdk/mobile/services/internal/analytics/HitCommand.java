package vendor.sdk.mobile.services.internal.analytics;

/**
 * A command sent to the analytics service along with hits.
 */
public final class HitCommand {
}
