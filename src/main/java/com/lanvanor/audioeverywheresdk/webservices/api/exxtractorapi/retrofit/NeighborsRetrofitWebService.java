/*
 * Implements NeighborsWebService for the Retrofit layer, constructed from a NeighborsRetrofitApi
 * instance.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;

public class NeighborsRetrofitWebService implements NeighborsWebService {
    public NeighborsRetrofitWebService(NeighborsRetrofitApi neighborsRetrofitApi) { }
}
