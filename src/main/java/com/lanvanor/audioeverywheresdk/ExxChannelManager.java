package com.lanvanor.audioeverywheresdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Messenger;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.PollingService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.client.Response;

/**
 * Base for channel managers: tracks the current channel, its state in the channel map, and the
 * bound playback service. mIsBusy serializes start/stop cycles, so only one request is in flight;
 * every path that sets it must end by clearing it.
 */
public abstract class ExxChannelManager {
    private final static String TAG = "ExxChannelManager";
    protected Map<String, AudioChannel> mCurrentAudioChannelMap;
    protected List<CustomButton> mCustomButtonList;
    protected AudioChannel mCurrentAudioChannel;
    protected String mCurrentNotificationString;
    protected Context mContext;
    //A variable to keep track that the streaming cycle has not finished yet
    protected boolean mIsBusy;
    //A varibale to keep track twhen a phone call interrupted a active streaming
    protected boolean playWhenCallingFinish;
    protected Map<String, Boolean> mNeighborsPreparedForStreaming;
    protected DeviceInformation mDeviceInformation;
    @Inject
    protected ExxtractorWebServiceFactory mServiceFactory;
    protected PlaybackService mCurrentService;

    protected ServiceConnection mConnection;
    protected String mCurrentExxtractorIp;
    protected boolean mUseEthernetforConnection;
    protected NotificationBuilder mCurrentNotificationBuilder;
    protected Handler mPlaybackServiceMessageHandler;
    protected boolean mInDemoMode;
    @Inject
    protected MessagingHelper mMessagingHelper;



    protected String mPartnerId;
    protected PollingService mPollingService;

    protected boolean mIsPlaying;

    protected long mStartDate;
    protected long mTotalPlaybackTime;
    protected int mRequestedChannels;

    /**
     * Sets the context that we are running under.
     * @param context The context of the activity/application that accesses and handlers lifecycle call
     */
    public void setContext(Context context) {
        // Only the first non-null context is kept; later calls are ignored, so the call-state
        // listener is registered once.
        if (mContext == null && context != null) {
            // The application context is held rather than the caller's, so an activity is not kept
            // alive by this manager.
            this.mContext = context.getApplicationContext();
            Handler handler = new Handler(mContext.getMainLooper());
            CallStateListener callStateListener = new CallStateListener();
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The listener is installed here, so phone-call pausing only works after a context has
            // been set.
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Initiates a scan for channels from a specific Exxtractor IP.
     * @param exxtractorIp the IP address of the Exxtractor we will try to collect the list of channels for.
     * @param responseHandler The AudioEverywhereResponseHandler that receives response for this scanning request.
     * @param apiVersion The ExxtractorApiVersion that needs to be used for this scan request.
     * @param concurrentChannelsCount The number of concurrent channels used for the scan.
     */
    public abstract void startChannelScanningFromExxtractorAddress(String exxtractorIp, final AudioEverywhereResponseHandler responseHandler, FeaturesHelper.ExxtractorApiVersion apiVersion, int concurrentChannelsCount);

    /**
     * A convenient method that allows you to start playback over a specific channel. If playback is in progress it will stop playback for that channel first.
     * @param channel The AudioChannel object that is requested to be streamed. Its state must not be LOADING or ISSUE.
     * @param notificationTextToDisplay The notification text to be displayed on the default system notification.
     * @param inStereo set to true if the playback should be performed in stereo or false if it should be performed in mono.
     * @param handler the AudioEverywhereResponseHandler that is used to asynchronously return the result of the streaming process, if it was successfully initialized or not.
     */
    public void startStreamOfChannel(AudioChannel channel, String notificationTextToDisplay, boolean inStereo, AudioEverywhereResponseHandler handler) {
        // Requests are dropped silently while a cycle is in progress or the channel is LOADING or
        // ISSUE; the handler is not called in that case.
        if (channel != null && channel.getState() != AudioChannel.ChannelStatus.LOADING && channel.getState() != AudioChannel.ChannelStatus.ISSUE && !mIsBusy) {
            // The channel is marked LOADING before the stop step, so a repeated call for the same
            // channel is rejected by the check above.
            channel.setState(AudioChannel.ChannelStatus.LOADING);
            mCurrentAudioChannelMap.put(channel.generateUniqueId(), channel);
            mIsBusy = true;
            // Starting always goes through the stop path, which stops any PLAYING channel first
            // and then starts this one.
            stopStreamingWithChannel(channel, notificationTextToDisplay, inStereo, handler);
        }
    }

    /**
     * An convinient method that allows you to stop playback for a session.
     * @param handler the AudioEverywhereResponseHandler that is used to asynchronously return the result of the stop operation is successful or not
     */
    public void stopStream(AudioEverywhereResponseHandler handler) {
        // Does nothing unless a service is bound and the current channel is settled; the handler
        // is not called when the guard fails.
        if (mCurrentAudioChannel != null && mCurrentService != null && mCurrentAudioChannel.getState() != AudioChannel.ChannelStatus.LOADING
                && mCurrentAudioChannel.getState() != AudioChannel.ChannelStatus.ISSUE && !mIsBusy) {
            mIsBusy = true;
            // A null next channel makes the stop path finish with no new stream and clear mIsBusy.
            stopStreamingWithChannel(null, null, mCurrentService.isInStereo(), handler);
        }
    }

    /**
     * A method that allows you to stop playback for a session, doesn't matter if streaming has started or not. It also allows you to stream another channel after the existing playback has finished.
     * @param prospectNextChannel the AudioChannel to be streamed after the current playback finalizes. Can also be null.
     * @param notificationTextToDisplay The notification text to be displayed on the default system notification after the current playback finalizes.
     * @param inStereo true if the playback should be performed in stereo false if should be performed in mono.
     * @param handler the AudioEverywhereResponseHandler that is used to asynchronously return the result of the stop operation is successful or not
     */
    public void stopStreamingWithChannel(final AudioChannel prospectNextChannel, final String notificationTextToDisplay, final boolean inStereo, final AudioEverywhereResponseHandler handler) {

        // Only a PLAYING channel is stopped remotely; otherwise the request goes straight to
        // starting the next stream.
        if (mCurrentAudioChannel != null && (mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING)) {
            // Adds the elapsed session to the total, e.g. mStartDate 1000 and now 4000 adds 3000
            // ms.
            mTotalPlaybackTime += new Date().getTime() - mStartDate;
            PlaybackWebService playbackWebService = (PlaybackWebService) mServiceFactory.buildWebService("http://" + mCurrentAudioChannel.getIpAddress() + ":8000", ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, mCurrentAudioChannel.getCurrentApiVersion());


            final WebServiceResponseHandler<Response> responseHandler = new WebServiceResponseHandler<Response>() {
                @Override
                public void handleSuccessfulResponse(Response object) {
                    // Playback is marked stopped before the channel state changes, so listeners
                    // see the change first.
                    cleanPlaybackStatus();
                    Log.i(TAG, "Stream for channel has stopped");
                    // With a next channel, the old one returns to READY and the handler is left
                    // for the start request to answer.
                    if (prospectNextChannel != null) {
                        mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.READY);
                        mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                        mCurrentAudioChannel = prospectNextChannel;
                        mCurrentNotificationString = notificationTextToDisplay;
                    } else {
                        if (mCurrentAudioChannel != null) {
                            mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.STOPPED);
                            mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                            if (handler != null) {
                                handler.onSuccess();
                            }
                        }
                    }
                    // Called in both branches; with a null channel it only clears mIsBusy and
                    // restarts polling.
                    startNewStream(prospectNextChannel, notificationTextToDisplay, inStereo, handler);
                }

                @Override
                public void handleFailureResponse(ServiceException exception) {
                    Log.i(TAG, "Stream for channel has stopped");
                    // After a failed stop the current channel is marked ISSUE and dropped, so the
                    // next start does not reset it to READY.
                    if (mCurrentAudioChannel != null) {
                        mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.ISSUE);
                        mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                        mCurrentAudioChannel = null;
                        mCurrentNotificationString = null;
                    }
                    // The handler gets onFailure only when a next channel was requested; a plain
                    // stop that fails reports nothing.
                    handleHttpErrorForPlaybackOperation(exception, prospectNextChannel, handler);
                    cleanPlaybackStatus();
                    startNewStream(prospectNextChannel, notificationTextToDisplay, inStereo, handler);
                }
            };

            // Demo mode skips the network and takes the success path right away, on the caller's
            // thread.
            if (mInDemoMode) {
                responseHandler.handleSuccessfulResponse(null);
            } else {
                playbackWebService.stopChannelPlayback(mDeviceInformation.getmDeviceId(), responseHandler);
            }
        } else {

            startNewStream(prospectNextChannel, notificationTextToDisplay, inStereo, handler);
        }
    }

    /**
     * Stops playback when a phone call starts and resumes it once the call has ended.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes only if the call interrupted a channel that was PLAYING.
                    if (playWhenCallingFinish) {
                        playWhenCallingFinish = false;

                        if (mCurrentAudioChannel != null && mCurrentService != null) {
                            // mCurrentService is dereferenced here, so this expects the service to
                            // still be bound when the call ends.
                            startStreamOfChannel(mCurrentAudioChannel, mCurrentNotificationString, mCurrentService.isInStereo(), new AudioEverywhereResponseHandler() {
                                @Override
                                public void onFailure(AudioEverywhereException AudioEverywhereException) {
                                    Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                    mMessagingHelper.sendMessageLocally(intent);

                                }

                                @Override
                                public void onSuccess() {
                                    Intent intent = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                                    mMessagingHelper.sendMessageLocally(intent);


                                }
                            });
                        }

                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mCurrentAudioChannel != null) {
                        // Records whether to resume before stopping, since the stop changes the
                        // channel state.
                        playWhenCallingFinish = playWhenCallingFinish || mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING;

                        stopStream(new AudioEverywhereResponseHandler() {
                            @Override
                            public void onFailure(AudioEverywhereException AudioEverywhereException) {

                                Intent intent = new Intent("com.lanvanor.adioeverywhere.playbackInterrputed");
                                mMessagingHelper.sendMessageLocally(intent);

                            }

                            @Override
                            public void onSuccess() {

                                Intent intent = new Intent("com.lanvanor.adioeverywhere.playbackInterrputed");
                                mMessagingHelper.sendMessageLocally(intent);

                            }
                        });
                    }
                // OFFHOOK and RINGING fall through into default, which only breaks.
                default:
                    break;
            }
        }
    }

    /**
     * Starts a new channel streaming request.
     * @param requestedChannel The AudioChannel to be requested for streaming.
     * @param notificationTextToDisplay The notification text that is set (if applicable) to be displayed on the notification.
     * @param inStereo set to true if the playback should be performed in stereo or false if it should be performed in mono.
     * @param handler the AudioEverywhereResponseHandler that is used to asynchronously return the result of the streaming request.
     */
    private void startChannelStream(final AudioChannel requestedChannel, final String notificationTextToDisplay, final boolean inStereo, final AudioEverywhereResponseHandler handler) {
        if (requestedChannel != null) {
            // Set to 1 and incremented below, so a single start always leaves it at 2.
            this.mRequestedChannels = 1;
            // The previous channel, if any, is set back to READY in the map before it is replaced.
            if (mCurrentAudioChannel != null) {
                mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.READY);
                mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
            }
            mCurrentAudioChannel = requestedChannel;
            mCurrentNotificationString = notificationTextToDisplay;

            mRequestedChannels++;
            PlaybackWebService playbackWebservice = (PlaybackWebService) mServiceFactory.buildWebService("http://" + requestedChannel.getIpAddress() + ":8000", ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, requestedChannel.getCurrentApiVersion());
            final AudioStreamInformation audioStreamInformation = new AudioStreamInformation();
            audioStreamInformation.setChannelNumber(requestedChannel.getChannelNumber());
            // The stream is requested toward this device's address, read from NetworkHelper, on
            // UDP port 16384.
            audioStreamInformation.setIpAddress(NetworkHelper.ipAddress);
            audioStreamInformation.setUdpPort(16384);
            audioStreamInformation.setCurrentDeviceInformation(mDeviceInformation);
            PlaybackRequest playbackRequest = new PlaybackRequest();
            playbackRequest.setAudioStream(audioStreamInformation);
            WebServiceResponseHandler<Response> responseHandler = new WebServiceResponseHandler<Response>() {
                @Override
                public void handleSuccessfulResponse(Response object) {
                    Log.i(TAG, "Audio Streaming started for chnnel number " + requestedChannel.getChannelNumber() + " from exxtractor IP " + requestedChannel.getIpAddress());
                    // The current channel is used here, which is the requested one unless a
                    // failure cleared it in the meantime.
                    mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.PLAYING);
                    mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                    // The handler is required here and is called without a null check.
                    startStreamingPlayback(notificationTextToDisplay, inStereo);
                    mIsPlaying = true;
                    // onSuccess runs before mIsBusy is cleared, so a new start made inside the
                    // callback is rejected.
                    handler.onSuccess();
                    mIsBusy = false;
                    if (mPollingService != null) {
                        mPollingService.start();
                    }
                }

                @Override
                public void handleFailureResponse(ServiceException exception) {
                    Log.e(TAG, "Channel " + requestedChannel.getChannelNumber() + "from exxtractor " + requestedChannel.getIpAddress() + " can't be streamed", exception);
                    // On failure the requested channel has already become current, so the error
                    // path marks it ISSUE and clears it.
                    handleHttpErrorForPlaybackOperation(exception, requestedChannel, handler);
                    mIsBusy = false;
                    if (mPollingService != null) {
                        mPollingService.start();
                    }
                }
            };
            if (!mInDemoMode) {
                playbackWebservice.startChannelPlayback(playbackRequest, responseHandler);
            } else {
                responseHandler.handleSuccessfulResponse(null);
            }

        }
    }

    /**
     * Starts a new streaming request for the given channel, or releases the busy state when there is none.
     * @param requestedChannel The AudioChannel that should be requested to be streamed. Can be null.
     * @param notificationTextToBeDisplayed The notification text that will bed displayed, can be null.
     * @param inStereo true if the playback should be performed in stereo, false if it should be performed in mono.
     * @param responseHandler the AudioEverywhereResponseHandler that is used to asynchronously return the result of the audio stream.
     */
    protected void startNewStream(final AudioChannel requestedChannel, final String notificationTextToBeDisplayed, final boolean inStereo, final AudioEverywhereResponseHandler responseHandler) {
        // Set even when there is no channel to start; broadcastPlaybackState later sets the real
        // value.
        mIsPlaying = true;
        if (requestedChannel != null) {
            startChannelStream(requestedChannel, notificationTextToBeDisplayed, inStereo, responseHandler);
        } else {
            // The no-channel branch is the end of a stop-only cycle, so the busy flag and polling
            // are restored here.
            mIsBusy = false;
            if (mPollingService != null) {
                mPollingService.start();
            }

        }
    }

    private void broadcastPlaybackState(boolean playbackState) {
        // The field and the local broadcast always change together.
        mIsPlaying = playbackState;
        Intent playbackStateIntent = new Intent("com.lanvanor.audioeverywhere.playbackStateChange");
        playbackStateIntent.putExtra("com.lanvanor.audioeverywhere.newPlaybackValue", mIsPlaying);
        mMessagingHelper.sendMessageLocally(playbackStateIntent);
    }

    protected void startStreamingPlayback(String notificationString, boolean inStereo) {
        // The first playback binds the service and passes the channel details as extras; later
        // playbacks update the bound service directly.
        if (mCurrentService == null) {

            Intent playbackIntent = new Intent(mContext, PlaybackService.class);
            playbackIntent.putExtra("listeningText", notificationString);
            playbackIntent.putExtra("Messenger", new Messenger(mPlaybackServiceMessageHandler));
            playbackIntent.putExtra("notificationFactory", mCurrentNotificationBuilder);
            playbackIntent.putExtra("channelTitle", mCurrentAudioChannel.getTitle());
            playbackIntent.putExtra("ImageUrl", mCurrentAudioChannel.getImageUrl());
            playbackIntent.putExtra("ColorString", mCurrentAudioChannel.getBackgroundColor());
            playbackIntent.putExtra("channelAudioType", inStereo);
            playbackIntent.putExtra("demoMoeEnabled", mInDemoMode);
            // The channel IP address is passed as the demo file to play in demo mode.
            playbackIntent.putExtra("demoFile", mCurrentAudioChannel.getIpAddress());
            mContext.getApplicationContext().bindService(playbackIntent, mConnection, Context.BIND_AUTO_CREATE);
        } else {

            mCurrentService.setChanneltitle(mCurrentAudioChannel.getTitle());
            mCurrentService.setCurrentChannelImageURl(mCurrentAudioChannel.getImageUrl());
            mCurrentService.setmInStereo(inStereo);
            mCurrentService.setmServiceIsOnDemoMode(mInDemoMode);
            mCurrentService.setCurrentDemoFile(mCurrentAudioChannel.getIpAddress());
            mCurrentService.startPlayback(notificationString);
        }
        // The "playing" broadcast is sent right away, without waiting for the bind to finish.
        broadcastPlaybackState(true);

    }

    protected void handleHttpErrorForPlaybackOperation(ServiceException serviceException, AudioChannel requestedChanel, AudioEverywhereResponseHandler responseHandler) {
        if (mCurrentAudioChannel != null) {
            mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.ISSUE);
            mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
            mCurrentAudioChannel = null;
            mCurrentNotificationString = null;
        }

        if (requestedChanel != null) {
            AudioEverywhereException.ExceptionReason reason;
            // Lack of connectivity takes priority over the exception type when choosing the
            // reason.
            if (!NetworkHelper.isConnected(mContext, mUseEthernetforConnection)) {
                reason = AudioEverywhereException.ExceptionReason.NETWORK_NOT_CONNECTED;
            } else if (serviceException instanceof HttpServerException) {
                // A server-side HTTP error is reported as UNKNOW_CAUSE; any other service error
                // counts as the service being unavailable.
                reason = AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE;
            } else {
                reason = AudioEverywhereException.ExceptionReason.HTTP_SERVICE_NOT_AVAILABLE;
            }
            responseHandler.onFailure(new AudioEverywhereException(reason));
        }
    }

    public void cleanPlaybackStatus() {
        if (mCurrentService != null) {
            if (mCurrentAudioChannel != null) {
                // The notification is switched to its paused form before the service is marked not
                // running.
                mCurrentService.updateNotificationForPause(mCurrentAudioChannel.getTitle());
            }
            mCurrentService.setRunning(false);
        }
        broadcastPlaybackState(false);
    }

    public void setNotificationBuilder(NotificationBuilder notificationz) {
        this.mCurrentNotificationBuilder = notificationz;
    }

    /**
     * Disconnects the current service for this ExxChannelManager.
     */
    public void cleanUpServices() {


        // Foreground is left and the notification removed only if the service is still running.
        if (mCurrentService != null && mCurrentService.isRunning()) {
            mCurrentService.setRunning(false);
            mCurrentService.stopForeground(true);
        }

        // Unbinds only when bound, and clears the reference so the next playback binds again.
        if (mContext != null && mCurrentService != null) {
            mContext.unbindService(mConnection);
            mCurrentService = null;
        }

    }

    public void stopDemoMode() {
        // The channel map is nulled, so start or stop calls that write to it need a new map set
        // first.
        mCurrentAudioChannelMap = null;
        mCurrentAudioChannel = null;
        if (mPollingService != null) {
            mPollingService.stop();
        }
        this.mPollingService = null;
    }

    /**
     * True only for a non-null, non-empty address.
     */
    protected boolean isExxtractorIpPresent() {
        return mCurrentExxtractorIp != null && !mCurrentExxtractorIp.isEmpty();
    }

    public void cleanPreparedExxtractors() {
        if (mNeighborsPreparedForStreaming != null) {
            mNeighborsPreparedForStreaming.clear();
        }
        // Also drops the current channel, so stopStream has nothing to stop afterwards.
        mCurrentAudioChannel = null;
    }

    public void resetCurrentAudioChannel() {
        mCurrentAudioChannel = null;
    }

    public abstract List<AudioChannel> getCurrentChannelList();

    public AudioChannel getCurrentAudioChannel() {
        return mCurrentAudioChannel;
    }

    public void setDeviceInformation(DeviceInformation mDeviceInformation) {
        this.mDeviceInformation = mDeviceInformation;
    }

    public void pauseScan() {
        // Polling stops until a later stream cycle finishes and starts it again.
        if (mPollingService != null) {
            mPollingService.stop();
        }

    }

}
