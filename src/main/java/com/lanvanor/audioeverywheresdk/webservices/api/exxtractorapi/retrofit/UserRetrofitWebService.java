/*
 * Implements UserWebService for the Retrofit layer, constructed from a UserRetrofitApi instance.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;

public class UserRetrofitWebService implements UserWebService {
    public UserRetrofitWebService(UserRetrofitApi userRetrofitApi) { }
}
