package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Allows the application to retrieve locations from the Exxtractor.
 */
public interface ExxtractorLocationService extends WebService {



}
