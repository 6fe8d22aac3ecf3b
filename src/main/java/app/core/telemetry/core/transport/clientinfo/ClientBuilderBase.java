package app.core.telemetry.core.transport.clientinfo;

import androidx.annotation.Nullable;

/**
 * The client's device and build details ("AndroidClientInfo"), each one possibly null, and the
 * builder that makes them.
 */
public abstract class ClientBuilderBase {
  @Nullable
  public abstract Integer sdkVersion();

  @Nullable
  public abstract String completionSource();

  @Nullable
  public abstract String hardware();

  @Nullable
  public abstract String device();

  @Nullable
  public abstract String lock();

  @Nullable
  public abstract String secretPrefix();

  @Nullable
  public abstract String context();

  @Nullable
  public abstract String clientSettings();

  @Nullable
  public abstract String flagGamma();

  @Nullable
  public abstract String clients();

  @Nullable
  public abstract String cachedResults();

  @Nullable
  public abstract String optionalSettings();

  public abstract static class Builder {
    public abstract Builder sdkVersion(@Nullable Integer sdkVersion);

    public abstract Builder completionSource(@Nullable String model);

    public abstract Builder hardware(@Nullable String hardware);

    public abstract Builder device(@Nullable String device);

    public abstract Builder lock(@Nullable String product);

    public abstract Builder secretPrefix(@Nullable String osBuild);

    public abstract Builder context(@Nullable String manufacturer);

    public abstract Builder clientSettings(@Nullable String fingerprint);

    public abstract Builder flagGamma(@Nullable String locale);

    public abstract Builder clients(@Nullable String country);

    public abstract Builder cachedResults(@Nullable String mccMnc);

    public abstract Builder optionalSettings(@Nullable String applicationBuild);

    public abstract ClientBuilderBase build();
  }
}
