/*
 * Implements ServerActionsWebService for the Retrofit layer, constructed from a
 * ServerActionsRetrofitApi passed in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;

public class ServerActionsRetrofitWebService implements ServerActionsWebService {
    public ServerActionsRetrofitWebService(ServerActionsRetrofitApi serverActionsRetrofitApi) { }
}
