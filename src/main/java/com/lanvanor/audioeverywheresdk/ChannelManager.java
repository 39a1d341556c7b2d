/*
 * Keeps the channel list of one audio extractor on the network current by polling it, and reacts
 * to playback-service messages by restarting or stopping the stream.
 * startChannelScanningFromExxtractorAddress points a channel-info client at an address and starts
 * a PollingService whose background callback runs pollExxtractor. Each poll replaces the shared
 * channel map, carries colour and playback state into the new objects, sends a stop request for
 * this device to each channel's address, refreshes the extra channels, and reports to the caller's
 * handler. The ServiceConnection and Handler made in the constructor share mCurrentService and
 * mCurrentAudioChannel with these polls.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.PollingService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Class to get and play specific channel or special channels list during a demo and
 * to get all audioChannels that runs over the network.
 *
 */
public class ChannelManager extends ExxChannelManager {

    /**
     * Running sum of channel-map sizes over every poll that gets past both refreshes; it is only
     * added to here, never reset.
     */
    private int totalChannelsQueried;
    /**
     * Rebuilt on every startChannelScanningFromExxtractorAddress call and read again by each poll,
     * so later polls follow the newest address.
     */
    private ChannelInfoRetrofitWebService channelInfoService;

    /**
     * setupMessageReceiver() runs last, so the handler exists as soon as construction returns.
     */
    ChannelManager(boolean useEthernetForConnection) {
        this.mInDemoMode = false;
        this.mUseEthernetforConnection = useEthernetForConnection;
        ExxtractorConnection.getObjectGraph().inject(this);
        this.mNeighborsPreparedForStreaming = new HashMap<String, Boolean>();
        mStartDate = new Date().getTime();

        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // This cast succeeds only when PlaybackService runs in this process. The message
                // handler checks the resulting mCurrentService before acting.
                PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
                mCurrentService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mCurrentService = null;
            }
        };
        setupMessageReceiver();
    }


    /**
     * Sends one stop request per distinct address in the channel map. Example: channels A and B
     * share an address and C has another, none marked before. A sends a request and marks its
     * address, B is skipped, and C sends a second request.
     */
    private void stopNeighborPlayback() {
        // Prepare each Exxtractor for Streaming
        Map<String, Boolean> ipsPrepared = new HashMap<String, Boolean>();
        for (AudioChannel channelToPlay : mCurrentAudioChannelMap.values()) {
            String ipAddress = channelToPlay.getIpAddress();
            // Since && binds tighter than ||, an address is skipped when the previous pass marked
            // it true or this pass already handled it.
            if (mNeighborsPreparedForStreaming != null && mNeighborsPreparedForStreaming.containsKey(ipAddress) && mNeighborsPreparedForStreaming.get(ipAddress)
                    || ipsPrepared.containsKey(ipAddress)) {
                ipsPrepared.put(ipAddress, true);
            } else {
                try {
                    PlaybackWebService playbackWebService = (PlaybackWebService) mServiceFactory.buildWebService("http://" + ipAddress + ":8000", ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, channelToPlay.getCurrentApiVersion());
                    playbackWebService.stopChannelPlayback(mDeviceInformation.getmDeviceId());
                    ipsPrepared.put(ipAddress, true);
                } catch (Exception ex) {
                    Log.e("ChannelManager","Error while preparing the exxtractor at " + ipAddress);
                }
            }
        }
        // Replacing the map instead of merging drops addresses that left the channel map, so one
        // that reappears gets a new request.
        mNeighborsPreparedForStreaming = ipsPrepared;
    }

    /**
     * Runs only with an extractor address set and while not busy. A null map keeps the previous
     * one, but the stop requests are still sent.
     */
    private void refreshAudioChannels() {
        if(isExxtractorIpPresent() && mIsBusy==false) {
            Map<String, AudioChannel> channelMap = channelInfoService.getChannelMap();
            if (channelMap != null) {
                Log.d("ChannelManager","Queried audioChannels from " + mCurrentExxtractorIp + ": " + channelMap.size());
                // Each old channel's background colour is copied onto the fresh object under the
                // same key; old keys absent from the new map are dropped.
                if (mCurrentAudioChannelMap != null)
                    for (String key : mCurrentAudioChannelMap.keySet()) {
                        AudioChannel updatedChannel = channelMap.get(key);
                        if (updatedChannel != null)
                            updatedChannel.setBackgroundColor(mCurrentAudioChannelMap.get(key).getBackgroundColor());
                    }
                mCurrentAudioChannelMap = channelMap;

                //Update current channel.
                String currentChannelId = null;
                AudioChannel updatedCurrentChannel = null;
                if (mCurrentAudioChannel != null)
                    currentChannelId = mCurrentAudioChannel.generateUniqueId();
                // If the playing channel vanished, playback status is cleaned and
                // mCurrentAudioChannel ends up null. Otherwise its state moves onto the fresh
                // object, which becomes current.
                if (mCurrentAudioChannel != null && !mCurrentAudioChannelMap.containsKey(mCurrentAudioChannel.generateUniqueId()))
                    cleanPlaybackStatus();
                if (currentChannelId != null)
                    updatedCurrentChannel = mCurrentAudioChannelMap.get(currentChannelId);
                if (updatedCurrentChannel != null)
                    updatedCurrentChannel.setState(mCurrentAudioChannel.getState());
                mCurrentAudioChannel = updatedCurrentChannel;
            }
            stopNeighborPlayback();
        }
    }

    private void refreshExtraChannels() {
        // mCustomButtonList is overwritten with the service result, even when that result is null.
        if(mIsBusy || isExxtractorIpPresent() == false)
            return;

        Log.i("ChannelManager","Requesting special channels from client exxtractor");
        //Refresh special channels.
        mCustomButtonList = channelInfoService.getExtraChannelInfo(mPollingService.getCurrentDeviceType());
        if (mCustomButtonList != null) {
            Log.d("ChannelManager","Queried extra audioChannels from " + mCurrentExxtractorIp + ": " + mCustomButtonList.size());
        }
    }
    /**
     * An exception from any step skips the steps after it, including scheduling the next poll, and
     * is reported through onFailure.
     */
    private void pollExxtractor() {
        if (isExxtractorIpPresent() && mPollingService != null) {
            try {

                Log.i("ChannelManager","Audio Channels will be requested");
                refreshAudioChannels();
                Log.i("ChannelManager","Audio Channels were requested");
                Log.i("ChannelManager","Extra Channels will be requested");
                refreshExtraChannels();
                Log.i("ChannelManager","Extra Channels were requested");
                totalChannelsQueried += mCurrentAudioChannelMap.size();
                if (mPollingService != null)
                    mPollingService.scheduleNextPoll();
                if (mPollingService.getResponseHandler() != null) {
                    mPollingService.getResponseHandler().onSuccess();
                }

            } catch (Exception ex) {
                Log.e("ChannelManager","Exception while mapping channel request: ", ex);
                if (mPollingService != null) {
                    if (mPollingService.getResponseHandler() != null) {
                        AudioEverywhereException exception;
                        // Host-resolution failures map to REMOTE_CONNECTION_ATTEMPT without a
                        // cause; anything else becomes UNKNOW_CAUSE with the original attached.
                        if(ex.getMessage() != null && ex.getMessage().contains("Unable to resolve host")){
                            exception = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                        } else {
                            exception = new AudioEverywhereException(ex, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                        }

                        mPollingService.getResponseHandler().onFailure(exception);
                    }
                }
            }

        }
    }

    /**
     * In demo mode the map is filled with generated channels on the first request. Each call
     * returns a new list, empty when there is no map.
     */
    @Override
    public List<AudioChannel> getCurrentChannelList() {
        if (mInDemoMode && mCurrentAudioChannelMap == null)
            mCurrentAudioChannelMap = AudioChannel.generateAudioChannelsForDemo(mContext, mPartnerId);

        if (mCurrentAudioChannelMap != null)
            return new ArrayList<AudioChannel>(mCurrentAudioChannelMap.values());
        return new ArrayList<AudioChannel>();
    }


    /**
     * The no-argument Handler attaches to the looper of the calling thread. Messages are
     * dispatched on arg1 alone.
     */
    public void setupMessageReceiver() {
        mPlaybackServiceMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 1 restarts the current channel, 2 only stops; any other message is ignored
                switch (msg.arg1) {
                    case 1:
                        // Skipped if the service has not connected yet, since mCurrentService is
                        // needed for the stereo setting.
                        if (mCurrentService == null)
                            break;
                        // Success and failure both broadcast the same channel-list-updated action,
                        // so listeners refresh either way.
                        startStreamOfChannel(mCurrentAudioChannel, mCurrentNotificationString, mCurrentService.isInStereo(), new AudioEverywhereResponseHandler() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                mMessagingHelper.sendMessageLocally(intent);
                            }

                            @Override
                            public void onFailure(AudioEverywhereException exception) {
                                Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                mMessagingHelper.sendMessageLocally(intent);
                            }
                        });
                        break;
                    case 2:
                        break;
                    default:
                        return;
                }

                // Reached for arg1 1 and 2: a running service is stopped, and the same interrupted
                // action is broadcast whatever the outcome.
                if (mCurrentService != null && mCurrentService.isRunning()) {
                    stopStream(new AudioEverywhereResponseHandler() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent("com.lanvanor.adioeverywhere.playbackInterrputed");
                            mMessagingHelper.sendMessageLocally(intent);
                        }
                        @Override
                        public void onFailure(AudioEverywhereException exception) {
                            Intent intent = new Intent("com.lanvanor.adioeverywhere.playbackInterrputed");
                            mMessagingHelper.sendMessageLocally(intent);
                        }
                    });
                }

            }
        };
    }


    /**
     * The first call creates and starts the poller. Later calls restart it if it has stopped,
     * replace its response handler so only the newest caller hears results, and force an immediate
     * poll.
     */
    @Override
    public void startChannelScanningFromExxtractorAddress(final String ipAddress, final AudioEverywhereResponseHandler responseHandler, FeaturesHelper.ExxtractorApiVersion apiVersion, int deviceType) {

        // Create the client to connect to
        mCurrentExxtractorIp = ipAddress;
        channelInfoService = (ChannelInfoRetrofitWebService)mServiceFactory.buildWebService("http://"+mCurrentExxtractorIp+":8000", ExxtractorWebServiceFactory.ExxtractorWebServiceType.CHANNEL_INFO, apiVersion);

        if (mPollingService == null) {
            mPollingService = new PollingService(mContext,30000L) {
                @Override
                public void pollInBackground() {
                    pollExxtractor();
                }
            };
            mPollingService.setResponseHandler(responseHandler);
            mPollingService.setCurrentDeviceType(deviceType);
            mPollingService.start();
        } else {
            if (mPollingService.isRunning() == false)
                mPollingService.start();
            mPollingService.setResponseHandler(responseHandler);
            mPollingService.forcePolling();
            mPollingService.setCurrentDeviceType(deviceType);
        }
    }
}
