/*
 * Jackson module for the server configuration result: it registers the ServerConfigInfo mix-in
 * together with the HardDrive mix-in, because that result's "hardDrive" key is read as a nested
 * HardDrive.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the server config info API mapping model.
 */
public class ServerConfigInfoAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(ServerConfigInfo.class, ServerConfigInfoMixInAnnotations.class);
        context.setMixInAnnotations(HardDrive.class, HardDriveMixInAnnotations.class);
    }
}
