/*
 * Mix-in naming the HardDrive keys: "total" and "used" are strings, while "free" is an int. Its
 * constructor donates parameter names to HardDrive's (String, String, int) constructor; Jackson
 * never runs a mix-in's body.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HardDriveMixInAnnotations extends HardDrive {
    @JsonProperty("total")
    public String mTotal;

    @JsonProperty("used")
    public String mUsed;

    @JsonProperty("free")
    public int mFree;

    HardDriveMixInAnnotations(
            @JsonProperty("total") String mTotal,
            @JsonProperty("used") String mUsed,
            @JsonProperty("free") int mFree) {
    }
}
