/*
 * Fetches channel data through Retrofit, choosing the request by the API version fixed at
 * construction. Version 1 sends NetworkHelper.ipAddress as the session and unwraps the list from a
 * response object, while both version 2 variants call the v2 endpoints directly. getChannelMap
 * then keys each channel by its generated unique id, and getExtraChannelInfo returns the custom
 * buttons.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a Retrofit-powered implementation of the {@link com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService} interface in order to provide channel information data.
 *
 * @see com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService
 */
public class ChannelInfoRetrofitWebService implements ChannelInfoWebService {

    // API call requester
    private ChannelInfoRetrofitAPI channelInfoApi;
    /**
     * Set once per instance and switched on by every call, so one instance never mixes version 1
     * and version 2 endpoints.
     */
    private final FeaturesHelper.ExxtractorApiVersion apiVersion;

    /**
     * Constructor with the Retrofit API call interface.
     *
     * @param channelInfoApi The API to be handled by the web service.
     * @param apiVersion The Ex'tractor API version to use.
     */
    public ChannelInfoRetrofitWebService(
            ChannelInfoRetrofitAPI channelInfoApi,
            FeaturesHelper.ExxtractorApiVersion apiVersion
    ) {
        this.channelInfoApi = channelInfoApi;
        this.apiVersion = apiVersion;
    }

    @Override
    public Map<String, AudioChannel> getChannelMap() {
        // LinkedHashMap keeps channels in the order the server listed them; a later channel whose
        // unique id repeats an earlier one replaces its value but keeps the earlier position.
        Map<String, AudioChannel> channelIdToChannelInfoMap = new LinkedHashMap<String, AudioChannel>();
        // If the version matches none of the cases, this empty list is used and the map comes back
        // empty.
        List<AudioChannel> mDeviceList = new ArrayList<AudioChannel>();

        switch (apiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                mDeviceList = channelInfoApi.getChannelInfo(NetworkHelper.ipAddress).getAudioChannels();
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                mDeviceList = channelInfoApi.getChannelList();
                break;
        }

        // Fill the map (UniqueIds/Channels)
        for (AudioChannel mCh : mDeviceList) {
            channelIdToChannelInfoMap.put(mCh.generateUniqueId(), mCh);
        }

        return channelIdToChannelInfoMap;
    }

    @Override
    public List<CustomButton> getExtraChannelInfo(int deviceId) {
        List<CustomButton> mListCustomButton = new ArrayList<CustomButton>();

        switch (apiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                mListCustomButton = channelInfoApi.getExtraChannelInfo(NetworkHelper.ipAddress).getCustomButtonList();
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                // deviceId is used only by the version 2 request; version 1 ignores it and sends
                // the IP address instead.
                mListCustomButton = channelInfoApi.getExtraChannelInfo(deviceId);
                break;
        }

        return mListCustomButton;
    }
}
