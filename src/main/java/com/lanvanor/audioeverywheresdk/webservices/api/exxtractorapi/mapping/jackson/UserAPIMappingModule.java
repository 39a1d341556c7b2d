/*
 * Jackson module applying the User mix-in, mapping "token", "level", "name" and "password" onto a
 * User once registered on an ObjectMapper.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the user API mapping module.
 */
public class UserAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(User.class, UserMixInAnnotations.class);
    }
}
