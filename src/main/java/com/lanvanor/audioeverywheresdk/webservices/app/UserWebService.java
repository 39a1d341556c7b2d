package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Web Service for making user requests.
 */
public interface UserWebService extends WebService {



}
