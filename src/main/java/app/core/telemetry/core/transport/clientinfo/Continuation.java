package app.core.telemetry.core.transport.clientinfo;

import androidx.annotation.Nullable;

/**
 * Immutable holder of the client's device and build details, created through {@link BinderStub}.
 */
public final class Continuation extends ClientBuilderBase {
  public final Integer sdkVersion;
  public final String completionSource;
  public final String hardware;
  public final String device;
  public final String lock;
  public final String secretPrefix;
  public final String context;
  public final String clientSettings;
  public final String flagGamma;
  public final String clients;
  public final String cachedResults;
  public final String optionalSettings;

  @Override
  @Nullable
  public String optionalSettings() {
    return optionalSettings;
  }

  @Override
  @Nullable
  public String flagGamma() {
    return flagGamma;
  }

  @Override
  @Nullable
  public String clients() {
    return clients;
  }

  @Override
  @Nullable
  public String cachedResults() {
    return cachedResults;
  }

  @Override
  @Nullable
  public String completionSource() {
    return completionSource;
  }

  @Override
  @Nullable
  public String secretPrefix() {
    return secretPrefix;
  }

  @Override
  @Nullable
  public String context() {
    return context;
  }

  @Override
  @Nullable
  public String clientSettings() {
    return clientSettings;
  }

  @Override
  @Nullable
  public String lock() {
    return lock;
  }

  @Override
  @Nullable
  public String hardware() {
    return hardware;
  }

  @Override
  @Nullable
  public String device() {
    return device;
  }

  @Override
  @Nullable
  public Integer sdkVersion() {
    return sdkVersion;
  }
  /**
   * Parameter names differ from the fields they fill: model goes to completionSource, product to
   * lock, osBuild to secretPrefix, manufacturer to context, fingerprint to clientSettings, locale
   * to flagGamma, country to clients, mccMnc to cachedResults and applicationBuild to
   * optionalSettings. Every argument may be null and is stored as given.
   */
  public Continuation(@Nullable Integer sdkVersion,
        @Nullable String model,
        @Nullable String hardware,
        @Nullable String device,
        @Nullable String product,
        @Nullable String osBuild,
        @Nullable String manufacturer,
        @Nullable String fingerprint,
        @Nullable String locale,
        @Nullable String country,
        @Nullable String mccMnc,
        @Nullable String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.completionSource = model;
    this.hardware = hardware;
    this.device = device;
    this.lock = product;
    this.secretPrefix = osBuild;
    this.context = manufacturer;
    this.clientSettings = fingerprint;
    this.flagGamma = locale;
    this.clients = country;
    this.cachedResults = mccMnc;
    this.optionalSettings = applicationBuild;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ClientBuilderBase) {
      ClientBuilderBase that = (ClientBuilderBase) o;
      // Each pair counts as equal when both values are null or when equals holds. The twelve
      // checks must stay in step with hashCode.
      return (this.sdkVersion == null ? that.sdkVersion() == null : this.sdkVersion.equals(that.sdkVersion()))
               && (this.completionSource == null ? that.completionSource() == null : this.completionSource.equals(that.completionSource()))
                && (this.hardware == null ? that.hardware() == null : this.hardware.equals(that.hardware()))
                  && (this.device == null ? that.device() == null : this.device.equals(that.device()))
                    && (this.lock == null ? that.lock() == null : this.lock.equals(that.lock()))
                      && (this.secretPrefix == null ? that.secretPrefix() == null : this.secretPrefix.equals(that.secretPrefix()))
                        && (this.context == null ? that.context() == null : this.context.equals(that.context()))
                          && (this.clientSettings == null ? that.clientSettings() == null : this.clientSettings.equals(that.clientSettings()))
                            && (this.flagGamma == null ? that.flagGamma() == null : this.flagGamma.equals(that.flagGamma()))
                              && (this.clients == null ? that.clients() == null : this.clients.equals(that.clients()))
                                && (this.cachedResults == null ? that.cachedResults() == null : this.cachedResults.equals(that.cachedResults()))
                                  && (this.optionalSettings == null ? that.optionalSettings() == null : this.optionalSettings.equals(that.optionalSettings()));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counting
    // as 0. Overflow wraps silently in int arithmetic. For example, with sdkVersion 30 the first
    // step gives 1 * 1000003 = 1000003, then 1000003 ^ 30 = 1000029.
    h *= 1000003;
    h ^= (sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
    h *= 1000003;
    h ^= (completionSource == null) ? 0 : this.completionSource.hashCode();
    h *= 1000003;
    h ^= (hardware == null) ? 0 : this.hardware.hashCode();
    h *= 1000003;
    h ^= (device == null) ? 0 : this.device.hashCode();
    h *= 1000003;
    h ^= (lock == null) ? 0 : this.lock.hashCode();
    h *= 1000003;
    h ^= (secretPrefix == null) ? 0 : this.secretPrefix.hashCode();
    h *= 1000003;
    h ^= (context == null) ? 0 : this.context.hashCode();
    h *= 1000003;
    h ^= (clientSettings == null) ? 0 : this.clientSettings.hashCode();
    h *= 1000003;
    h ^= (flagGamma == null) ? 0 : this.flagGamma.hashCode();
    h *= 1000003;
    h ^= (clients == null) ? 0 : this.clients.hashCode();
    h *= 1000003;
    h ^= (cachedResults == null) ? 0 : this.cachedResults.hashCode();
    h *= 1000003;
    h ^= (optionalSettings == null) ? 0 : this.optionalSettings.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The labels use the constructor's parameter names rather than the field names, so "model="
    // prints completionSource and "product=" prints lock.
    return "AndroidClientInfo{"
        + "sdkVersion=" + sdkVersion + ", "
        + "model=" + completionSource + ", "
        + "hardware=" + hardware + ", "
        + "device=" + device + ", "
        + "product=" + lock + ", "
        + "osBuild=" + secretPrefix + ", "
        + "manufacturer=" + context + ", "
        + "fingerprint=" + clientSettings + ", "
        + "locale=" + flagGamma + ", "
        + "country=" + clients + ", "
        + "mccMnc=" + cachedResults + ", "
        + "applicationBuild=" + optionalSettings
        + "}";
  }

  /**
   * This is a mutable builder with public fields. Each setter returns the same instance so calls
   * can be chained, and null is accepted everywhere.
   */
  public static final class BinderStub extends Builder {
    public Integer sdkVersion;
    public String completionSource;
    public String hardware;
    public String device;
    public String lock;
    public String secretPrefix;
    public String context;
    public String clientSettings;
    public String flagGamma;
    public String clients;
    public String cachedResults;
    public String optionalSettings;

    @Override
    public Builder sdkVersion(@Nullable Integer argument) {
      this.sdkVersion = argument;
      return this;
    }

    @Override
    public Builder completionSource(@Nullable String completionSource) {
      this.completionSource = completionSource;
      return this;
    }

    @Override
    public Builder hardware(@Nullable String hardware) {
      this.hardware = hardware;
      return this;
    }

    @Override
    public Builder device(@Nullable String device) {
      this.device = device;
      return this;
    }

    @Override
    public Builder optionalSettings(@Nullable String optionalSettings) {
      this.optionalSettings = optionalSettings;
      return this;
    }

    @Override
    public Builder cachedResults(@Nullable String cachedResults) {
      this.cachedResults = cachedResults;
      return this;
    }

    @Override
    public Builder context(@Nullable String context) {
      this.context = context;
      return this;
    }

    @Override
    public Builder clientSettings(@Nullable String clientSettings) {
      this.clientSettings = clientSettings;
      return this;
    }

    @Override
    public Builder lock(@Nullable String lock) {
      this.lock = lock;
      return this;
    }

    @Override
    public Builder secretPrefix(@Nullable String secretPrefix) {
      this.secretPrefix = secretPrefix;
      return this;
    }

    @Override
    public Builder flagGamma(@Nullable String flagGamma) {
      this.flagGamma = flagGamma;
      return this;
    }

    @Override
    public Builder clients(@Nullable String clients) {
      this.clients = clients;
      return this;
    }

    @Override
    public ClientBuilderBase build() {
      // Arguments are positional and must follow the constructor's order, since eleven of them are
      // Strings and a swap would still compile. Nothing is validated, so a builder with no setters
      // called yields an instance whose fields are all null. The current values are read at this
      // call, so later setter calls do not change an instance already built.
      return new Continuation(
          this.sdkVersion,
          this.completionSource,
          this.hardware,
          this.device,
          this.lock,
          this.secretPrefix,
          this.context,
          this.clientSettings,
          this.flagGamma,
          this.clients,
          this.cachedResults,
          this.optionalSettings);
    }
  }
}
