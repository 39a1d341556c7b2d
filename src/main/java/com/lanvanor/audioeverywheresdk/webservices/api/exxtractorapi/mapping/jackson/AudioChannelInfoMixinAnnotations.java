/*
 * Maps the JSON key "channelInfo" onto the audio channel list of AudioChannelInfo by annotating
 * both its getter and its setter, so the same key is used when reading and when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class AudioChannelInfoMixinAnnotations extends AudioChannelInfo {
    @Override
    @JsonProperty("channelInfo")
    public abstract List<AudioChannel> getAudioChannels();

    @Override
    @JsonProperty("channelInfo")
    public abstract void setAudioChannels(List<AudioChannel> audioChannels);

}
