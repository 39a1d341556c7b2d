package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * A REST API interface that can be used by Retrofit. It's the API used by {@code ChannelInfoRetrofitWebService}.
 *
 * @see ChannelInfoRetrofitWebService
 */
public interface ChannelInfoRetrofitAPI {
    /**
     * Get the channel information.
     *
     * @param session <strong>The session is no more supported in Ex'tractor API version 2</strong> <br>
     *                Session is the identification value for the boxModel attached to the current mobile device.
     * @return All the information about the channel.
     */
    @GET("/api/myapp/asClientChannels")
    AudioChannelInfo getChannelInfo(
            @Query("session") String session
    );

    /**
     * Get the channel list.
     *
     * @return All the information about the channel.
     */
    @GET("/exxtractor/api/v2/networkChannels")
    List<AudioChannel> getChannelList();

    /**
     * Get a list of custom button (Ex'tractor API version 1).
     *
     * @param session <strong>The session is no more supported in Ex'tractor API version 2</strong> <br>
     *                Session is the identification value for the boxModel attached to the current mobile device.
     * @return All the information of the custom button.
     */
    @GET("/api/myapp/extras")
    CustomButtonChannelInfo getExtraChannelInfo(
            @Query("session") String session
    );

    /**
     * Get a list of extra channel information (Ex'tractor API version 2).
     *
     * @param device Identification information for the device where the request is sent.
     * @return All the information for the custom buttons and feature contents.
     */
    @GET("/exxtractor/api/v2/featuredContents")
    List<CustomButton> getExtraChannelInfo(
            @Query("device") int device
    );
}
