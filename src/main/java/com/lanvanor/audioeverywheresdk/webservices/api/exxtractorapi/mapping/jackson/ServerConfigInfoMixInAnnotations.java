/*
 * Maps "paMode", "serialNumber", "debugLevel" and "version" onto ServerConfigInfo fields by name,
 * and names the arguments of its four-argument constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * This a class that represents the result from the server configuration info API.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ServerConfigInfoMixInAnnotations extends ServerConfigInfo {

    @JsonProperty("paMode")
    public String mPaMode;

    @JsonProperty("serialNumber")
    public String mSerialNumber;

    /**
     * A primitive int, so a missing "debugLevel" becomes 0 rather than null and is still written
     * out despite NON_NULL.
     */
    @JsonProperty("debugLevel")
    public int mDebugLevel;

    @JsonProperty("version")
    public String mVersion;

    /**
     * Not a constructor argument, so Jackson sets this field after construction from the nested
     * "hardDrive" object.
     */
    @JsonProperty("hardDrive")
    private HardDrive mHardDriveInfo;

    ServerConfigInfoMixInAnnotations(
            @JsonProperty("paMode") String mPaMode,
            @JsonProperty("serialNumber") String mSerialNumber,
            @JsonProperty("debugLevel") int mDebugLevel,
            @JsonProperty("version") String mVersion) {
    }
}
