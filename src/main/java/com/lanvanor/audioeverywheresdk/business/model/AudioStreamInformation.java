package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Object that holds temporarily information needed to create a Connection and play media from Exxtractor VM.
 */
public class AudioStreamInformation {
    private String mChannelNumber;
    private String mIpAddress;
    private int mUdpPort;
    /**
     * Taken as a whole, this holds what the stream connection needs: the host, the UDP port, the
     * channel number and the device identity.
     */
    private DeviceInformation mCurrentDeviceInformation;

    /**
     * Gets the value for the current channel number to be played.
     *
     * @return a String with the value of a channel.
     */
    public String getChannelNumber() {
        return mChannelNumber;
    }


    /**
     * Getter method to obtain the current DeviceInformation returned from the Android's Device.
     *
     * @return this object's mCurrentDeviceInformation value.
     */
    public DeviceInformation getCurrentDeviceInformation() {
        return mCurrentDeviceInformation;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public int getUdpPort() {
        return mUdpPort;
    }

    public void setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    public void setCurrentDeviceInformation(DeviceInformation currentDeviceInformation) {
        this.mCurrentDeviceInformation = currentDeviceInformation;
    }

    public void setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
    }

    public void setUdpPort(int udpPort) {
        mUdpPort = udpPort;
    }
}
