/*
 * Mix-in for Skin mapping "primaryColor", "secondaryColor" and "isInfoButtonEnabled" onto fields
 * matched by name, and naming the arguments of Skin's three-argument constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * The color palette as defined over a location.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SkinMixinAnnotation {

    @JsonProperty("primaryColor")
    private String mPrimaryColor;

    @JsonProperty("secondaryColor")
    private String secondaryColor;

    /**
     * A boxed Boolean, so an absent flag stays null and is left out on output instead of being
     * written as false.
     */
    @JsonProperty("isInfoButtonEnabled")
    private Boolean isInfoButtonEnabled;

    public SkinMixinAnnotation(@JsonProperty("primaryColor") String primaryColor, @JsonProperty("secondaryColor") String secondaryColor, @JsonProperty("isInfoButtonEnabled") Boolean infoButtonEnabled) {
        mPrimaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        isInfoButtonEnabled = infoButtonEnabled;
    }
}
