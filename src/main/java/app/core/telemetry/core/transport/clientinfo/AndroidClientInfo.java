/*
 * Defines the value type's twelve accessors and the matching builder; callers set values through
 * Builder and read them back through the accessors, with AutoValueAndroidClientInfo and its
 * BuilderImpl as the implementation shown.
 */
package app.core.telemetry.core.transport.clientinfo;

import androidx.annotation.Nullable;

/**
 * The client's device and build details ("AndroidClientInfo"), each one possibly null, and the
 * builder that makes them.
 */
public abstract class AndroidClientInfo {
  /**
   * Boxed Integer rather than int, so the SDK level can be null like the string fields.
   */
  @Nullable
  public abstract Integer sdkVersion();

  @Nullable
  public abstract String model();

  @Nullable
  public abstract String hardware();

  @Nullable
  public abstract String device();

  @Nullable
  public abstract String product();

  @Nullable
  public abstract String osBuild();

  @Nullable
  public abstract String manufacturer();

  @Nullable
  public abstract String fingerprint();

  @Nullable
  public abstract String locale();

  @Nullable
  public abstract String country();

  @Nullable
  public abstract String mccMnc();

  @Nullable
  public abstract String applicationBuild();

  /**
   * Each setter returns a Builder so calls chain in any order, and build turns whatever has been
   * set into an instance.
   */
  public abstract static class Builder {
    public abstract Builder sdkVersion(@Nullable Integer sdkVersion);

    public abstract Builder model(@Nullable String model);

    public abstract Builder hardware(@Nullable String hardware);

    public abstract Builder device(@Nullable String device);

    public abstract Builder product(@Nullable String product);

    public abstract Builder osBuild(@Nullable String osBuild);

    public abstract Builder manufacturer(@Nullable String manufacturer);

    public abstract Builder fingerprint(@Nullable String fingerprint);

    public abstract Builder locale(@Nullable String locale);

    public abstract Builder country(@Nullable String country);

    public abstract Builder mccMnc(@Nullable String mccMnc);

    public abstract Builder applicationBuild(@Nullable String applicationBuild);

    /**
     * May be called more than once; the shown BuilderImpl makes a new instance on each call.
     */
    public abstract AndroidClientInfo build();
  }
}
