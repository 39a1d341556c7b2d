/*
 * Gives AuthenticationWebService a Retrofit-side implementation, built from an
 * AuthenticationRetrofitApi instance passed to its constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;

public class AuthenticationRetrofitWebService implements AuthenticationWebService {
    public AuthenticationRetrofitWebService(AuthenticationRetrofitApi authenticationRetrofitAPI) {
    }
}
