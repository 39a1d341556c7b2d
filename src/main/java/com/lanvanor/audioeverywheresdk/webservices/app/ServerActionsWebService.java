package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Web Service for ServerAction.
 */
public interface ServerActionsWebService extends WebService {

}
