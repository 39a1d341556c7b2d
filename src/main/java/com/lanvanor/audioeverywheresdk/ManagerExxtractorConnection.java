/*
 * Holds a version helper and a web service factory, both set only by field injection through its
 * Dagger adapter.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import javax.inject.Inject;

public class ManagerExxtractorConnection {

    @Inject
    ExxtractorVersionHelper versionHelper;
    @Inject
    ExxtractorWebServiceFactory webServiceFactory;
}
