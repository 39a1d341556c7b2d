/*
 * Immutable record of a device's manufacturer, build fingerprint and device ID, set once through
 * the constructor.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class DeviceInformation {

    private final String mBuildFingerprint;
    private final String mDeviceId;
    private final String mManufacturer;


    /**
     * Arguments come in the order manufacturer, fingerprint, ID, which differs from the field
     * declaration order above.
     */
    public DeviceInformation(String manufacturer, String buildFingerprint, String deviceId) {
        mManufacturer = manufacturer;
        mBuildFingerprint = buildFingerprint;
        mDeviceId = deviceId;
    }

    public String getmBuildFingerprint() {
        return mBuildFingerprint;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }

    public String getmManufacturer() {
        return mManufacturer;
    }
}
