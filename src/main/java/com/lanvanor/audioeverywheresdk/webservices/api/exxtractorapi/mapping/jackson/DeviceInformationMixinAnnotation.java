/*
 * Names the JSON keys for DeviceInformation in both directions: the getters set the output keys,
 * and the constructor's parameters tell Jackson which keys to pass when building one.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * This a class that provides information about the android device
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class DeviceInformationMixinAnnotation extends DeviceInformation {

    public DeviceInformationMixinAnnotation(@JsonProperty("manufacturer") String manufacturer, @JsonProperty("buildFingerprint") String buildFingerprint, @JsonProperty("deviceId") String deviceId) {
        super(manufacturer, buildFingerprint, deviceId);
    }

    /**
     * Without this annotation the key would come from the getter name, giving "mManufacturer"
     * instead of "manufacturer".
     */
    @Override
    @JsonProperty("manufacturer")
    public abstract String getmManufacturer();

    @Override
    @JsonProperty("buildFingerprint")
    public abstract String getmBuildFingerprint();

    @Override
    @JsonProperty("deviceId")
    public abstract String getmDeviceId();
}
