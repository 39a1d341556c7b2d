package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Defines a service that sends the client statistics to the exxtractor.
 */
public interface StatWebService extends WebService {

    /**
     * Sends the stat information of this installation.
     *
     * @param statRequest               The stat to send.
     * @param webServiceResponseHandler Handler told about the result.
     */
    void sendStatInformation(Stat statRequest, WebServiceResponseHandler webServiceResponseHandler);
}
