package com.lanvanor.audioeverywheresdk.webservices;

/**
 * Common type of every web service that an {@link com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory}
 * builds; callers cast it to the service type they asked for.
 */
public interface WebService {
}
