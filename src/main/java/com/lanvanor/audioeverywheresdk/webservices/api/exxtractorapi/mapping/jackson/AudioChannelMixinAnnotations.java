package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Mix-in annotations for a {@link com.lanvanor.audioeverywheresdk.business.model.AudioChannel}: null fields
 * are not written; properties keep their bean names.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public interface AudioChannelMixinAnnotations {
}
