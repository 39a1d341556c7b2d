package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.webservices.WebService;

import java.util.List;
import java.util.Map;

/**
 * Defines a web service that handles communicating with the backend to
 * fetch channel data.
 */
public interface ChannelInfoWebService extends WebService {

    /**
     * Fetches the channels of the exxtractor, keyed by {@link AudioChannel#generateUniqueId()}.
     */
    Map<String, AudioChannel> getChannelMap();

    /**
     * Fetches the custom buttons (extra channels) for the given device type.
     */
    List<CustomButton> getExtraChannelInfo(int deviceId);
}
