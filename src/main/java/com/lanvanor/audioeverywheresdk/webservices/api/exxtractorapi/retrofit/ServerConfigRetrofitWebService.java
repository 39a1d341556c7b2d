/*
 * Implements ServerConfigWebService for the Retrofit layer, constructed from a
 * ServerConfigRetrofitApi passed in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;

public class ServerConfigRetrofitWebService implements ServerConfigWebService {
    public ServerConfigRetrofitWebService(ServerConfigRetrofitApi serverConfigRetrofitApi) { }
}
