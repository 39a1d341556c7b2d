/*
 * Implements ExxtractorLocationService for the Retrofit layer, built from a LocationRetrofitApi
 * passed to its constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;

public class LocationRetrofitWebService implements ExxtractorLocationService {
    public LocationRetrofitWebService(LocationRetrofitApi locationRetrofitApi) { }
}
