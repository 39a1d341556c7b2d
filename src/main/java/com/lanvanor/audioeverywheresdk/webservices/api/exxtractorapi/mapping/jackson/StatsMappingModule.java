/*
 * Jackson module attaching StatMixinAnnotations to Stat; that mix-in only drops null properties
 * when writing, so every other key keeps its default name.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the stats mapping module.
 */
public class StatsMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(Stat.class, StatMixinAnnotations.class);
    }
}
