package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * This is a mixin annotation class that holds annotations to a
 * {@link com.lanvanor.audioeverywheresdk.business.model.Stat}
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public interface StatMixinAnnotations {
}
