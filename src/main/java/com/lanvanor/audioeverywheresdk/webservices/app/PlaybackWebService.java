package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

/**
 * Defines a service that handles communicating with the backend to fetch
 * channel playback data.
 */
public abstract class PlaybackWebService implements WebService {

    /**
     * Protected so only subclasses can create instances. Each subclass supplies the playback
     * calls, both the asynchronous ones that use a handler and the blocking stop call that returns
     * the raw Retrofit response.
     */
    protected PlaybackWebService() {
    }

    /**
     * Starts channel playback from an exxtractor.
     *
     * @param request                      The Playback request to start channel playback.
     * @param webServiceResponseHandler    Handler to provide the created URLs from the backend.
     */
    public abstract void startChannelPlayback(final PlaybackRequest request, final WebServiceResponseHandler<Response> webServiceResponseHandler);

    /**
     * Stops channel playback from an exxtractor.
     *
     * @param localId                      LocalID of the URLs to stop playback.
     * @param webServiceResponseHandler    Webservice response handler.
     */
    public abstract void stopChannelPlayback(final String localId, final WebServiceResponseHandler<Response> webServiceResponseHandler);

    /**
     * Stops channel playback from an exxtractor.
     *
     * @param localId     LocalID of the URLs to stop playback.
     * @return            Server response of stopping playback.
     */
    public abstract Response stopChannelPlayback(final String localId);
}
