package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

/**
 * Retrofit web service implementation of the {@link com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService}.
 */
public class PlaybackRetrofitWebService extends PlaybackWebService {

    // API call requester
    private PlaybackRetrofitAPI playbackApi;
    private final FeaturesHelper.ExxtractorApiVersion apiVersion;

    /**
     * Constructor that inject the dependencies:<br />
     * - playbackApi (Retrofit playback API)<br />
     * - apiVersion (Ex'tractor API version number)
     *
     * @param playbackApi The API to be handled by the web service.
     * @param apiVersion The API version to be used by the app.
     */
    public PlaybackRetrofitWebService(
            PlaybackRetrofitAPI playbackApi,
            FeaturesHelper.ExxtractorApiVersion apiVersion
    ) {
        this.playbackApi = playbackApi;
        this.apiVersion = apiVersion;
    }

    /**
     * Starts playback asynchronously. Version 1 posts with the device IP address as session;
     * version 2 posts the request alone. Server and client HTTP failures reach the handler as
     * HttpServerException and HttpClientException.
     */
    @Override
    public void startChannelPlayback(PlaybackRequest playbackRequest, WebServiceResponseHandler<Response> webServiceResponseHandler) {
        switch (apiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                playbackApi.startChannelPlaybackLegacy(NetworkHelper.ipAddress, playbackRequest, new APIRetrofitCallback<Response>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                playbackApi.startChannelPlayback(playbackRequest, new APIRetrofitCallback<Response>(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
                break;
        }
    }

    /**
     * Stop the AudioPlaying for the current "Id" box model based on the current network information for the current mobile device.
     *
     * @param session                   It's an identification key to match the current AudioPlaying (used by Ex'tractor API version 2).
     * @param webServiceResponseHandler The handler callback to receive the request response.
     */
    @Override
    public void stopChannelPlayback(String session, WebServiceResponseHandler<Response> webServiceResponseHandler) {
        // The session argument is only sent for version 2, as the device id; version 1 identifies
        // the device by IP address. Unlisted versions make no request and never call the handler.
        switch (apiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                playbackApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress, new APIRetrofitCallback(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                playbackApi.stopChannelPlayback(session, new APIRetrofitCallback(webServiceResponseHandler, HttpServerException.class, HttpClientException.class));
                break;
        }
    }

    /**
     * Blocking stop that returns the server response, or null when the API version matches no
     * case.
     */
    @Override
    public Response stopChannelPlayback(String session) {
        Response response = null;

        switch (apiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                response = playbackApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress);
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                response = playbackApi.stopChannelPlayback(session);
                break;
        }

        return response;
    }
}
