/*
 * Supplies the messaging helper as one shared instance through @Singleton, while the version
 * helper is created fresh on every request.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import javax.inject.Singleton;

public class ServicesModule {

    @Singleton
    MessagingHelper provideMesagingHelper() {
        return new MessagingHelper();
    }

    ExxtractorVersionHelper providesExxtractorVersionHelper()
    {
        return new ExxtractorVersionHelper();
    }
}
