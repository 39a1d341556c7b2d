/*
 * Jackson module attaching the ServerState mix-in to the ServerState model once the module is
 * registered on an ObjectMapper.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the server state API mapping module.
 */
public class ServerStateAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(ServerState.class, ServerStateMixinAnnotations.class);
    }
}
