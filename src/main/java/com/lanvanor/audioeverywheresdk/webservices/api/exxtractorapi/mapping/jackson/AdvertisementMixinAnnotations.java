/*
 * Supplies JSON names for Advertisement through Jackson mix-in annotations: the fields carry the
 * keys "type", "skip", "url" and "skipEnabled", and the constructor names its arguments so Jackson
 * can build an Advertisement from those keys.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * This is Advertisement mix in annotation
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AdvertisementMixinAnnotations extends Advertisement {
    @JsonProperty("type")
    private String mType;

    @JsonProperty("skip")
    private Integer mSkipTime;

    @JsonProperty("url")
    private String mUrl;

    @JsonProperty("skipEnabled")
    private Boolean mSkipEnabled;

    /**
     * These parameter annotations attach to the Advertisement constructor taking String, String,
     * Integer, Boolean; the argument order puts url before skip.
     */
    public AdvertisementMixinAnnotations(@JsonProperty("type") String type, @JsonProperty("url") String url,
                                         @JsonProperty("skip") Integer skipTime, @JsonProperty("skipEnabled") Boolean skipEnabled) {
        mType = type;
        mUrl = url;
        mSkipTime = skipTime;
        mSkipEnabled = skipEnabled;
    }
}
