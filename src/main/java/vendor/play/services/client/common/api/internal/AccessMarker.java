package vendor.play.services.client.common.api.internal;

/** Tags a constructor; callers pass null. */
public final class AccessMarker {
}
