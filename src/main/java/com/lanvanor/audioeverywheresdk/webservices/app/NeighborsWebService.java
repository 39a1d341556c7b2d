package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Defines a service that will retrieve the neighbors of the exxtractor.
 */
public interface NeighborsWebService extends WebService {

}
