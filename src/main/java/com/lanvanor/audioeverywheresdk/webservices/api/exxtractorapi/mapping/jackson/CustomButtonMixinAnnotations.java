/*
 * Gives Jackson the JSON keys for reading a CustomButton: each annotated method is matched by
 * signature to the CustomButton setter it overrides, and that setter receives the value of the
 * named key. Null properties are left out when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class CustomButtonMixinAnnotations extends CustomButton {
    @Override
    @JsonProperty("id")
    public abstract CustomButton setId(String id);

    @Override
    @JsonProperty("title")
    public abstract CustomButton setTitle(String title);

    @Override
    @JsonProperty("description")
    public abstract CustomButton setDescription(String description);

    /**
     * The key "type" fills the content type, not some separate type field of the button.
     */
    @Override
    @JsonProperty("type")
    public abstract CustomButton setContentType(String contentType);

    @Override
    @JsonProperty("channelLabel")
    protected abstract void setLegacyChannelLabel(String channelLabel);

    @Override
    @JsonProperty("channelColor")
    protected abstract void setLegacyChannelColor(String channelColor);

    @Override
    @JsonProperty("schedule")
    public abstract CustomButton setContentSchedule(Schedule schedule);

    @Override
    @JsonProperty("backgroundColor")
    public abstract CustomButton setBackgroundColor(String backgroundColor);

    @Override
    @JsonProperty("thumbnailImageUrl")
    public abstract CustomButton setThumbnailImageUrl(String thumbnailImageUrl);

    /**
     * Only the annotation carries over from a mix-in; Jackson calls CustomButton's own method, so
     * this forwarding body does not run. The key is spelled "imageURL", unlike
     * "thumbnailImageUrl".
     */
    @Override
    @JsonProperty("imageURL")
    protected void setLegacyImageUrl(String imageUrl) {
        super.setLegacyImageUrl(imageUrl);
    }

    @Override
    @JsonProperty("featuredImageUrl")
    public abstract CustomButton setFeaturedImageUrl(String featuredImageUrl);

    @Override
    @JsonProperty("dialogImageUrl")
    public abstract CustomButton setDialogImageUrl(String dialogImageUrl);

    @Override
    @JsonProperty("moreInfoUrl")
    public abstract CustomButton setMoreInfoUrl(String moreInfoUrl);

    @Override
    @JsonProperty("channelContent")
    protected void setLegacyChannelContent(String channelContent) {
        super.setLegacyChannelContent(channelContent);
    }
}
