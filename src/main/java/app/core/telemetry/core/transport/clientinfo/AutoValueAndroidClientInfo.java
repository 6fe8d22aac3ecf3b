/*
 * Holds twelve nullable device and build values and gives them value semantics: equals compares
 * them field by field against any AndroidClientInfo, hashCode mixes the same twelve fields in a
 * fixed order, and toString lists them by name. BuilderImpl gathers values through chained setters
 * or its public fields, and its build passes them positionally to the constructor. Every field is
 * final and holds an immutable String or Integer, so a built instance never changes while the
 * builder stays free to change.
 */
package app.core.telemetry.core.transport.clientinfo;

import androidx.annotation.Nullable;

/**
 * Immutable holder of the client's device and build details, created through {@link BuilderImpl}.
 */
public final class AutoValueAndroidClientInfo extends AndroidClientInfo {
  /**
   * Boxed, so equals and hashCode go through Integer.equals and Integer.hashCode; the hash of 30
   * is 30 itself.
   */
  public final Integer sdkVersion;
  public final String model;
  public final String hardware;
  public final String device;
  public final String product;
  public final String osBuild;
  public final String manufacturer;
  public final String fingerprint;
  public final String locale;
  public final String country;
  public final String mccMnc;
  public final String applicationBuild;

  /**
   * Accessors hand back the stored references; String and Integer are immutable, so callers cannot
   * change the instance through them.
   */
  @Override
  @Nullable
  public String applicationBuild() {
    return applicationBuild;
  }

  @Override
  @Nullable
  public String locale() {
    return locale;
  }

  @Override
  @Nullable
  public String country() {
    return country;
  }

  @Override
  @Nullable
  public String mccMnc() {
    return mccMnc;
  }

  @Override
  @Nullable
  public String model() {
    return model;
  }

  @Override
  @Nullable
  public String osBuild() {
    return osBuild;
  }

  @Override
  @Nullable
  public String manufacturer() {
    return manufacturer;
  }

  @Override
  @Nullable
  public String fingerprint() {
    return fingerprint;
  }

  @Override
  @Nullable
  public String product() {
    return product;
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
   * Every argument may be null and is stored as given.
   */
  public AutoValueAndroidClientInfo(@Nullable Integer sdkVersion,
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
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  @Override
  public boolean equals(Object o) {
    // The same reference short-circuits to true without comparing any field.
    if (o == this) {
      return true;
    } else if (o instanceof AndroidClientInfo) {
      AndroidClientInfo that = (AndroidClientInfo) o;
      // Each pair counts as equal when both values are null or when equals holds. The twelve
      // checks must stay in step with hashCode.
      return (this.sdkVersion == null ? that.sdkVersion() == null : this.sdkVersion.equals(that.sdkVersion()))
               && (this.model == null ? that.model() == null : this.model.equals(that.model()))
                && (this.hardware == null ? that.hardware() == null : this.hardware.equals(that.hardware()))
                  && (this.device == null ? that.device() == null : this.device.equals(that.device()))
                    && (this.product == null ? that.product() == null : this.product.equals(that.product()))
                      && (this.osBuild == null ? that.osBuild() == null : this.osBuild.equals(that.osBuild()))
                        && (this.manufacturer == null ? that.manufacturer() == null : this.manufacturer.equals(that.manufacturer()))
                          && (this.fingerprint == null ? that.fingerprint() == null : this.fingerprint.equals(that.fingerprint()))
                            && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
                              && (this.country == null ? that.country() == null : this.country.equals(that.country()))
                                && (this.mccMnc == null ? that.mccMnc() == null : this.mccMnc.equals(that.mccMnc()))
                                  && (this.applicationBuild == null ? that.applicationBuild() == null : this.applicationBuild.equals(that.applicationBuild()));
    } else {
      // Reached for null and for any object that is not an AndroidClientInfo, since instanceof is
      // false for both.
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Starting at 1 keeps h odd when every field is null, since 1000003 is odd and XOR with 0
    // changes nothing, so an all-null instance hashes to 1000003 to the twelfth power wrapped to
    // int, never 0.
    int h = 1;
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counting
    // as 0. Overflow wraps silently in int arithmetic. For example, with sdkVersion 30 the first
    // step gives 1 * 1000003 = 1000003, then 1000003 ^ 30 = 1000029.
    h *= 1000003;
    h ^= (sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
    h *= 1000003;
    // Continuing the example with model null: 1000029 * 1000003 wraps to int, and XOR with 0
    // leaves that product as it is.
    h ^= (model == null) ? 0 : this.model.hashCode();
    h *= 1000003;
    h ^= (hardware == null) ? 0 : this.hardware.hashCode();
    h *= 1000003;
    h ^= (device == null) ? 0 : this.device.hashCode();
    h *= 1000003;
    h ^= (product == null) ? 0 : this.product.hashCode();
    h *= 1000003;
    h ^= (osBuild == null) ? 0 : this.osBuild.hashCode();
    h *= 1000003;
    h ^= (manufacturer == null) ? 0 : this.manufacturer.hashCode();
    h *= 1000003;
    h ^= (fingerprint == null) ? 0 : this.fingerprint.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : this.locale.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= (mccMnc == null) ? 0 : this.mccMnc.hashCode();
    h *= 1000003;
    // The last hash is XORed after the final multiply, so it enters unscaled; the step order fixes
    // the value, and reordering would change every hash but not equality.
    h ^= (applicationBuild == null) ? 0 : this.applicationBuild.hashCode();
    // Two instances of this class that are equal give the same result, since both methods read the
    // same twelve fields with the same null handling.
    return h;
  }

  @Override
  public String toString() {
    // Concatenation prints a null field as the word null, so this never throws; for example
    // AndroidClientInfo{sdkVersion=30, model=null, ...}.
    return "AndroidClientInfo{"
        + "sdkVersion=" + sdkVersion + ", "
        + "model=" + model + ", "
        + "hardware=" + hardware + ", "
        + "device=" + device + ", "
        + "product=" + product + ", "
        + "osBuild=" + osBuild + ", "
        + "manufacturer=" + manufacturer + ", "
        + "fingerprint=" + fingerprint + ", "
        + "locale=" + locale + ", "
        + "country=" + country + ", "
        + "mccMnc=" + mccMnc + ", "
        + "applicationBuild=" + applicationBuild
        + "}";
  }

  /**
   * This is a mutable builder with public fields. Each setter returns the same instance so calls
   * can be chained, and null is accepted everywhere.
   */
  public static final class BuilderImpl extends Builder {
    /**
     * Public, so code can also assign fields directly; build reads them the same way as values set
     * through the setters.
     */
    public Integer sdkVersion;
    public String model;
    public String hardware;
    public String device;
    public String product;
    public String osBuild;
    public String manufacturer;
    public String fingerprint;
    public String locale;
    public String country;
    public String mccMnc;
    /**
     * Nothing resets these after build, so one builder can make several instances that share the
     * values set so far.
     */
    public String applicationBuild;

    /**
     * Setters return the base Builder type, so a chain sees only the abstract API; calling one
     * twice keeps only the last value.
     */
    @Override
    public Builder sdkVersion(@Nullable Integer argument) {
      this.sdkVersion = argument;
      return this;
    }

    @Override
    public Builder model(@Nullable String model) {
      this.model = model;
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

    /**
     * Setters are declared in a different order from the fields, which does not matter since each
     * writes its own field by name.
     */
    @Override
    public Builder applicationBuild(@Nullable String applicationBuild) {
      this.applicationBuild = applicationBuild;
      return this;
    }

    @Override
    public Builder mccMnc(@Nullable String mccMnc) {
      this.mccMnc = mccMnc;
      return this;
    }

    @Override
    public Builder manufacturer(@Nullable String manufacturer) {
      this.manufacturer = manufacturer;
      return this;
    }

    @Override
    public Builder fingerprint(@Nullable String fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }

    @Override
    public Builder product(@Nullable String product) {
      this.product = product;
      return this;
    }

    @Override
    public Builder osBuild(@Nullable String osBuild) {
      this.osBuild = osBuild;
      return this;
    }

    @Override
    public Builder locale(@Nullable String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public Builder country(@Nullable String country) {
      this.country = country;
      return this;
    }

    @Override
    public AndroidClientInfo build() {
      // Arguments are positional and must follow the constructor's order, since eleven of them are
      // Strings and a swap would still compile. Nothing is validated, so a builder with no setters
      // called yields an instance whose fields are all null. The current values are read at this
      // call, so later setter calls do not change an instance already built.
      return new AutoValueAndroidClientInfo(
          this.sdkVersion,
          this.model,
          this.hardware,
          this.device,
          this.product,
          this.osBuild,
          this.manufacturer,
          this.fingerprint,
          this.locale,
          this.country,
          this.mccMnc,
          this.applicationBuild);
    }
  }
}
