package com.lanvanor.audioeverywheresdk.dependenceinjection;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import i.a.d;

public class ServicesModule {

    /**
     * The scope annotation matches the true singleton flag in the adapter binding, so one
     * MessagingHelper is shared across injections.
     */
    @d
    MessagingHelper provideMesagingHelper() {
        return new MessagingHelper();
    }

    ExxtractorVersionHelper providesExxtractorVersionHelper()
    {
        return new ExxtractorVersionHelper();
    }
}
