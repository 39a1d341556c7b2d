package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * A REST API interface that can be used by Retrofit. It's the API used by {@code PlaybackRetrofitWebService}.
 *
 * @see PlaybackRetrofitWebService
 */
public interface PlaybackRetrofitAPI {
    /**
     * Start channel playback for the current channel boxModel.
     *
     * @param session         <strong>The session is no more supported in Ex'tractor API version 2</strong><br>
     *                        Session is the identification value for the boxModel attached to the current mobile device.
     * @param playbackRequest The request information details.
     * @param cb A retrofit.Callback instance.
     */
    @POST("/api/myapp/channels")
    void startChannelPlaybackLegacy(
            @Query("session") String session,
            @Body PlaybackRequest playbackRequest,
            Callback<Response> cb
    );

    /**
     * Start channel playback for the current channel boxModel.
     *
     * @param playbackRequest The request information details.
     *
     * @param cb A retrofit.Callback instance.
     */
    @POST("/exxtractor/api/v2/stream")
    void startChannelPlayback(
            @Body PlaybackRequest playbackRequest,
            Callback<Response> cb
    );

    /**
     * Stop channel playback for the current channel boxModel.
     *
     * <strong>The session is no more supported in Ex'tractor API version 2</strong><br>
     *
     * @return The server response.
     */
    @DELETE("/api/myapp/channels")
    Response stopChannelPlaybackLegacy(
            @Query("session") String session
    );

    /**
     * Stop channel playback for the current channel boxModel.
     *
     * <strong>The session is no more supported in Ex'tractor API version 2</strong><br>
     *
     * @param cb A retrofit.Callback instance.
     */
    @DELETE("/api/myapp/channels")
    void stopChannelPlaybackLegacy(
            @Query("session") String session,
            Callback<Response> cb
    );

    /**
     * Stop channel playback for the current channel boxModel.
     *
     * @param session It's an identification key to match the current AudioPlaying, sent as the device id.
     * @return The server response.
     */
    @DELETE("/exxtractor/api/v2/stream")
    Response stopChannelPlayback(
            @Query("deviceId") String session
    );

    /**
     * Stop channel playback for the current channel boxModel.
     *
     * @param session It's an identification key to match the current AudioPlaying, sent as the device id.
     * @param cb A retrofit.Callback instance.
     */
    @DELETE("/exxtractor/api/v2/stream")
    void stopChannelPlayback(
            @Query("deviceId") String session,
            Callback<Response> cb
    );
}
