package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Describes an interface that handles gathering information about the currently
 * connected Exxtractor to the application.
 */
public interface ExxtractorInformationWebService extends WebService {



}
