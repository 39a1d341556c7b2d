/*
 * Jackson module that, once registered on an ObjectMapper, attaches the channel-info mix-ins to
 * five model types: audio channels, custom buttons, schedules and the two list wrappers holding
 * them.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the channel information API model.
 */
public class ChannelInfoAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        // Runs SimpleModule's own setup first, so anything added to this module through its base
        // API is installed as well.
        super.setupModule(context);

        context.setMixInAnnotations(AudioChannel.class, AudioChannelMixinAnnotations.class);
        context.setMixInAnnotations(CustomButton.class, CustomButtonMixinAnnotations.class);
        context.setMixInAnnotations(Schedule.class, ScheduleMixinAnnotations.class);
        // AudioChannelInfo and CustomButtonChannelInfo both read the key "channelInfo"; which list
        // gets filled depends only on the target type the caller asks Jackson for.
        context.setMixInAnnotations(AudioChannelInfo.class, AudioChannelInfoMixinAnnotations.class);
        context.setMixInAnnotations(CustomButtonChannelInfo.class, CustomButtonChannelInfoMixinAnnotations.class);
    }
}
