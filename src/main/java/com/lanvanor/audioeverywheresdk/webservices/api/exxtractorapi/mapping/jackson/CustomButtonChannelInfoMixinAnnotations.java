/*
 * Maps the JSON key "channelInfo" onto the custom button list of CustomButtonChannelInfo for both
 * reading and writing, and leaves out null properties on output; the audio channel wrapper uses
 * the same key, so the requested target type decides the element type.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class CustomButtonChannelInfoMixinAnnotations extends CustomButtonChannelInfo {
    @Override
    @JsonProperty("channelInfo")
    public abstract List<CustomButton> getCustomButtonList();

    @Override
    @JsonProperty("channelInfo")
    public abstract void setCustomButtonList(List<CustomButton> customButtonList);
}
