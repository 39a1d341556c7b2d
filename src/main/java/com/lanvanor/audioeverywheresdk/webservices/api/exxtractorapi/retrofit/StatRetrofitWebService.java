package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

/**
 * Retrofit web service implementation of the {@link com.lanvanor.audioeverywheresdk.webservices.app.StatWebService}.
 */
public class StatRetrofitWebService implements StatWebService {

    // API call requester
    StatRetrofitApi statApi;

    /**
     * Simple constructor with the API injection.
     *
     * @param statApi The API to be handled by the web service.
     */
    public StatRetrofitWebService(StatRetrofitApi statApi) {
        this.statApi = statApi;
    }


    /**
     * Posts the stat asynchronously; HTTP server and client failures are delivered to the handler
     * as HttpServerException and HttpClientException.
     */
    @Override
    public void sendStatInformation(Stat statRequest, WebServiceResponseHandler webServiceResponseHandler) {
        statApi.sentClientInformationToExxtractor(statRequest, new APIRetrofitCallback<>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
    }
}
