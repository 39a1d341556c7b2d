/*
 * Jackson module applying the LogFile mix-in, so a log file is read from and written to JSON under
 * the single key "url".
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the log file API mapping module.
 */
public class LogFileAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(LogFile.class, LogFileMixInAnnotations.class);
    }
}
