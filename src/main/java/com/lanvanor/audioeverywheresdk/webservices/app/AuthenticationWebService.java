package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Defines a service that handles logging in the user.
 */
public interface AuthenticationWebService extends WebService {


}
