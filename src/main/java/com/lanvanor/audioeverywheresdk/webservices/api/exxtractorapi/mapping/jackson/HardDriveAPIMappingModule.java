/*
 * Jackson module applying the HardDrive mix-in, so "total", "used" and "free" map onto a
 * HardDrive; the server config module registers the same mix-in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the hard drive API mapping module.
 */
public class HardDriveAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(HardDrive.class, HardDriveMixInAnnotations.class);
    }
}
