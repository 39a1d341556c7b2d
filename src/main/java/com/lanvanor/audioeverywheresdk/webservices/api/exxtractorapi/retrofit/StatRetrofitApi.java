package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Stat;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * A REST API interface that can be used by Retrofit. It's the API used by {@code StatRetrofitWebService}.
 *
 */
public interface StatRetrofitApi {
    /**
     * Request to send client information.
     *
     * @param statRequest The type of data sent is stat. {@link Stat}
     * @param callback    A retrofit.Callback instance.
     */
    @POST("/exxtractor/api/v2/stats")
    void sentClientInformationToExxtractor(
            @Body Stat statRequest,
            Callback<Response> callback
    );
}
