/*
 * Plain mutable holder for one venue's text fields: a display name, several identifiers, a version
 * string and four URLs. Every field starts as null until its setter is called. Each getter returns
 * exactly what its setter last stored, with no validation, copying or trimming, so null and empty
 * values pass through unchanged.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class VenueDetail {
  /**
   * Partner identifiers are kept as strings and are visible to subclasses and this package, not to
   * outside callers.
   */
  protected static final String LANVANOR_PARTNER_ID = "1";
  protected static final String MYE_PARTNER_ID = "2";

  private String mName;
  private String mExxtractorUniqueIdentifier;
  private String mId;
  private String vendorUniqueIdentifier;
  private String mExxtractorVersion;
  private String mLogoUrl;
  private String mBackgroundUrl;

  private String appStoreUrl;

  private String mDialogUrl;

  public String getAppStoreUrl() {
    return appStoreUrl;
  }

  public String getBackgroundUrl() {
    return mBackgroundUrl;
  }

  public String getDialogUrl(){
    return mDialogUrl;
  }
  public String getExxtractorUniqueIdentifier() {
    return mExxtractorUniqueIdentifier;
  }

  public String getExxtractorVersion() {
    return mExxtractorVersion;
  }

  public String getId() {
    return mId;
  }

  public String getLogoUrl() {
    return mLogoUrl;
  }

  public String getName() {
    return mName;
  }

  public String getVendorUniqueIdentifier() {
    return vendorUniqueIdentifier;
  }

  public void setAppStoreUrl(String appStoreUrl) {
    this.appStoreUrl = appStoreUrl;
  }

  public void setDialogUrl(String url) {
    this.mDialogUrl= url;
  }

  public void setVendorUniqueIdentifier(String vendorUniqueIdentifier) {
    this.vendorUniqueIdentifier = vendorUniqueIdentifier;
  }

  /**
   * Setters with the m prefix map to the m-prefixed fields, while the app-store, dialog and vendor
   * setters use plain names, so check the exact method name when filling an instance.
   */
  public void setmBackgroundUrl(String mBackgroundUrl) {
    this.mBackgroundUrl = mBackgroundUrl;
  }

  public void setmExxtractorUniqueIdentifier(String mExxtractorUniqueIdentifier) {
    this.mExxtractorUniqueIdentifier = mExxtractorUniqueIdentifier;
  }

  public void setmExxtractorVersion(String mExxtractorVersion) {
    this.mExxtractorVersion = mExxtractorVersion;
  }

  public void setmId(String mId) {
    this.mId = mId;
  }

  public void setmLogoUrl(String mLogoUrl) {
    this.mLogoUrl = mLogoUrl;
  }

  public void setmName(String mName) {
    this.mName = mName;
  }

  @Override
  public String toString() {

    // Only the name, the two unique identifiers, the id and the version are printed. The four URLs
    // are left out, so a logged instance never shows them, and a null field prints as null inside
    // the quotes.
    return "VenueDetail{" +
        "mName='" + mName + '\'' +
        ", mExxtractorUniqueIdentifier='" + mExxtractorUniqueIdentifier + '\'' +
        ", mId='" + mId + '\'' +
        ", vendorUniqueIdentifier='" + vendorUniqueIdentifier + '\'' +
        ", mExxtractorVersion='" + mExxtractorVersion + '\'' +
          '}';
  }
}
