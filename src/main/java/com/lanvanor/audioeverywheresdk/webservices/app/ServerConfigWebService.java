package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Web Service for ServerConfig.
 */
public interface ServerConfigWebService extends WebService {

}
