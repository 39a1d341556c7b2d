/*
 * Holds a list of audio channels in one mutable field that is read and replaced whole through its
 * getter and setter.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

/**
 * Channel list answer of the version 1 API.
 */
public class AudioChannelInfo {
    private List<AudioChannel> mAudioChannels;

    public List<AudioChannel> getAudioChannels() {
        // Returns the held list itself, not a copy, and gives null before any set call.
        return mAudioChannels;
    }

    public void setAudioChannels(List<AudioChannel> audioChannels) {
        mAudioChannels = audioChannels;
    }
}
