/*
 * Holds one immutable set of Android device and build details by overriding the getters of the cct
 * AndroidClientInfo base type. The nested Builder collects values through chained setters and
 * passes them all to the constructor in build(), so any field that is never set stays null. equals
 * and hashCode read the same twelve fields in the same order, so equal objects always hash alike.
 * equals reads the other object through its getters, so it can also match other subclasses of the
 * base type that hold the same values.
 */
package app.clientlog;

/**
 * Every field is final and set once in the constructor, and none is checked, so each one may be
 * null.
 */
public final class AndroidClientInfo extends com.google.android.datatransport.cct.internal.AndroidClientInfo {

  /**
   * Boxed rather than int, so an absent value is null instead of 0; hashCode uses
   * Integer.hashCode, which is the int value itself.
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
   * Stores the arguments as given without checks. The argument order must match the call in
   * Builder.build(): eleven of the twelve parameters are Strings, so swapping two of them would
   * still compile.
   */
  public AndroidClientInfo(
      Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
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
  public Integer getSdkVersion() {
    return sdkVersion;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public String getHardware() {
    return hardware;
  }

  @Override
  public String getDevice() {
    return device;
  }

  @Override
  public String getProduct() {
    return product;
  }

  @Override
  public String getOsBuild() {
    return osBuild;
  }

  @Override
  public String getManufacturer() {
    return manufacturer;
  }

  @Override
  public String getFingerprint() {
    return fingerprint;
  }

  @Override
  public String getLocale() {
    return locale;
  }

  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public String getMccMnc() {
    return mccMnc;
  }

  @Override
  public String getApplicationBuild() {
    return applicationBuild;
  }

  /**
   * Null fields print as the text null, so an unset model appears as model=null in the output.
   */
  @Override
  public String toString() {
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
   * Accepts any cct AndroidClientInfo and compares through its getters, so another implementation
   * with the same values is equal. A null field equals only a null field.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the twelve field comparisons when both references are the same
    // object.
    if (o == this) {
      return true;
    }
    // Any other type fails instanceof and reaches the final return false, and so does null.
    if (o instanceof com.google.android.datatransport.cct.internal.AndroidClientInfo) {
      com.google.android.datatransport.cct.internal.AndroidClientInfo that = (com.google.android.datatransport.cct.internal.AndroidClientInfo) o;
      // Each term is null-safe: if this field is null, the other side's getter must also return
      // null; otherwise this field's equals decides. The && chain stops at the first field that
      // differs.
      return ((this.sdkVersion == null) ? (that.getSdkVersion() == null) : this.sdkVersion.equals(that.getSdkVersion()))
           && ((this.model == null) ? (that.getModel() == null) : this.model.equals(that.getModel()))
           && ((this.hardware == null) ? (that.getHardware() == null) : this.hardware.equals(that.getHardware()))
           && ((this.device == null) ? (that.getDevice() == null) : this.device.equals(that.getDevice()))
           && ((this.product == null) ? (that.getProduct() == null) : this.product.equals(that.getProduct()))
           && ((this.osBuild == null) ? (that.getOsBuild() == null) : this.osBuild.equals(that.getOsBuild()))
           && ((this.manufacturer == null) ? (that.getManufacturer() == null) : this.manufacturer.equals(that.getManufacturer()))
           && ((this.fingerprint == null) ? (that.getFingerprint() == null) : this.fingerprint.equals(that.getFingerprint()))
           && ((this.locale == null) ? (that.getLocale() == null) : this.locale.equals(that.getLocale()))
           && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
           && ((this.mccMnc == null) ? (that.getMccMnc() == null) : this.mccMnc.equals(that.getMccMnc()))
           && ((this.applicationBuild == null) ? (that.getApplicationBuild() == null) : this.applicationBuild.equals(that.getApplicationBuild()));
    }
    return false;
  }

  /**
   * Folds the fields in declaration order: multiply the running value by 1000003, then XOR in the
   * field's hash, or 0 for a null field. For example, with sdkVersion 5 the first steps give 1 *
   * 1000003 = 1000003, then 1000003 ^ 5 = 1000006, because the low bits 011 ^ 101 = 110. Later
   * multiplications overflow and wrap as Java int arithmetic does.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
    h *= 1000003;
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
    h ^= (applicationBuild == null) ? 0 : this.applicationBuild.hashCode();
    return h;
  }

  /**
   * Each public field stays null until its setter runs. Setters return this same builder so calls
   * can be chained, and calling a setter twice keeps the last value.
   */
  public static final class Builder extends com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder {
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
    public String applicationBuild;
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setSdkVersion(Integer sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setModel(String model) {
      this.model = model;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setHardware(String hardware) {
      this.hardware = hardware;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setDevice(String device) {
      this.device = device;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setProduct(String product) {
      this.product = product;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setOsBuild(String osBuild) {
      this.osBuild = osBuild;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setManufacturer(String manufacturer) {
      this.manufacturer = manufacturer;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setFingerprint(String fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setCountry(String country) {
      this.country = country;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setMccMnc(String mccMnc) {
      this.mccMnc = mccMnc;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo.Builder setApplicationBuild(String applicationBuild) {
      this.applicationBuild = applicationBuild;
      return this;
    }
    /**
     * Performs no validation, so a builder with nothing set produces an object whose fields are
     * all null. Each call creates a new object from the builder's current values, and later setter
     * calls do not change objects that were already built.
     */
    @Override
    public com.google.android.datatransport.cct.internal.AndroidClientInfo build() {
      return new AndroidClientInfo(sdkVersion, model, hardware, device, product, osBuild, manufacturer, fingerprint, locale, country, mccMnc, applicationBuild);
    }
  }

}
