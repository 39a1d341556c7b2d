package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Body of a request that asks the exxtractor to stream a channel to this device.
 */
public class PlaybackRequest {
    private AudioStreamInformation mAudioStream;

    public AudioStreamInformation getAudioStream() {
        return mAudioStream;
    }

    public void setAudioStream(AudioStreamInformation audioStream) {
        mAudioStream = audioStream;
    }
}
