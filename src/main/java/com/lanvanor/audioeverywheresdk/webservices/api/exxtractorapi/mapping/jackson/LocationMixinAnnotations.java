/*
 * Mix-in for Location mapping "welcomeAd", "skin" and "detail" onto nested Advertisement, Skin and
 * VenueDetail objects, each read through its own mix-in. Fields match Location's by name, and the
 * constructor names the arguments of Location's three-argument constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LocationMixinAnnotations {

    @JsonProperty("welcomeAd")
    private Advertisement mCurrentAdvertisement;

    @JsonProperty("skin")
    private Skin mCurrentSkin;

    @JsonProperty("detail")
    private VenueDetail mVenueDetail;

    public LocationMixinAnnotations(@JsonProperty("welcomeAd") Advertisement welcomeAd, @JsonProperty("skin") Skin skin, @JsonProperty("detail") VenueDetail detail) {
        mCurrentAdvertisement = welcomeAd;
        mCurrentSkin = skin;
        mVenueDetail = detail;
    }
}
