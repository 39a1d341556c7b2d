package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Defines a web service that handles communicating with the backend to
 * fetch channel data.
 */
public interface ChannelInfoWebService extends WebService {



}
