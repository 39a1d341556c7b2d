/*
 * Declares the JSON key names for venue detail data through Jackson annotations: each private
 * field is tied to one key, and the constructor's parameter annotations give the keys used when
 * values are passed in at creation.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Null fields are left out of serialized output; for example, a venue with no dialog image
 * produces no "dialogImageUrl" key at all.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueDetailMixinAnnotations {
    @JsonProperty("name")
    private String mName;

    @JsonProperty("logoUrl")
    private String mLogoUrl;

    @JsonProperty("exxtractorUniqueIdentifier")
    private String mExxtractorUniqueIdentifier;

    @JsonProperty("vendorUniqueIdentifier")
    private String vendorUniqueIdentifier;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("backgroundUrl")
    private String mBackgroundUrl;

    @JsonProperty("exxtractorVersion")
    private String mExxtractorVersion;

    @JsonProperty("dialogImageUrl")
    private String mDialogUrl;

    @JsonProperty("appStoreUrl")
    private String appStoreUrl;

    /**
     * Two parameter keys differ from their field keys: "logo" and "background" here against
     * "logoUrl" and "backgroundUrl" on the fields, so renaming one side does not rename the other.
     */
    public VenueDetailMixinAnnotations(@JsonProperty("name") String venueName,
                                       @JsonProperty("logo") String logoUrl,
                                       @JsonProperty("id") String id,
                                       @JsonProperty("background") String backgroundUrl,
                                       @JsonProperty("dialogImageUrl") String dialogImageUrl,
                                       @JsonProperty("exxtractorUniqueIdentifier") String exxtractorUniqueIdentifier,
                                       @JsonProperty("appStoreUrl") String appStoreUrl,
                                       @JsonProperty("vendorUniqueIdentifier") String vendorUniqueIdentifier) {
        mName = venueName;
        mLogoUrl = logoUrl;
        mId = id;
        mBackgroundUrl = backgroundUrl;
        mDialogUrl = dialogImageUrl;
    }
}
