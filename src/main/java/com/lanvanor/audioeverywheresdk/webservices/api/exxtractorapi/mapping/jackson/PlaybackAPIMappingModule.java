/*
 * Jackson module for the playback API, attaching mix-ins to the playback request, audio stream
 * information and device information types.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the playback API mapping module.
 */
public class PlaybackAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(PlaybackRequest.class, PlaybackRequestMixinAnnotations.class);

        context.setMixInAnnotations(AudioStreamInformation.class, AudioStreamInformationMixinAnnotations.class);

        // The DeviceInformation mix-in renames its getters' keys, so device data written with this
        // module uses "manufacturer", "buildFingerprint" and "deviceId".
        context.setMixInAnnotations(DeviceInformation.class, DeviceInformationMixinAnnotation.class);
    }
}
