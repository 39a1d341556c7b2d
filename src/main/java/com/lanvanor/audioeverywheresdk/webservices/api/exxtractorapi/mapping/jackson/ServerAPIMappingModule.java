/*
 * Jackson module attaching the Server mix-in to the Server model; register it before the mapper
 * first reads or writes a Server.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Server;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the server API mapping model.
 */
public class ServerAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(Server.class, ServerMixinAnnotations.class);
    }
}
