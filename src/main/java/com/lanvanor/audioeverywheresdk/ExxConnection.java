/*
 * Base for connections to an Exxtractor that tracks a manager state and broadcasts each state
 * change. sendServiceStatusChange records the old and new state, updates the current state, and
 * sends the result locally through the injected MessagingHelper. setNewState maps a scanning or
 * polling state back to its resting state. isConnected and checkIfClientIsConnected guard
 * connected-only work, and channel queries go to the current ExxChannelManager.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * This class represents a connection to an Exxtractor.
 */
public abstract class ExxConnection {

	/**
	 * Filled by the injection adapter. It stays null until injection, so registerBroadcastReceiver
	 * and sendServiceStatusChange need injection to have happened first.
	 */
	@Inject
	protected MessagingHelper mMessagingHelper;

	protected boolean mWifiConnectionDetected;
	protected boolean mEthernetConnectionDetected;
	protected boolean mScanOverEthernet;
	protected int mExxtractorsSeen;
	protected boolean mNetworkHandlerAlreadyCalled;
	protected boolean headsetConnected;

	protected StateChangeInformation.ManagerState mCurrentManagerState;

	protected String mCurrentExxtractorAddress;

	protected ExxChannelManager mCurrentChannelManager;

    /**
     * Builds a 10-character lowercase string. The loop bound is the builder's capacity, which
     * stays 10 because exactly 10 chars are appended.
     */
    protected String generateRandomMagicForInstallation(){
        StringBuilder magic = new StringBuilder(10);
        for (int i = 0; i < magic.capacity(); i++){
            // nextFloat is below 1, so 97 + f*25 truncates to 97..121, giving 'a' through 'y'. For
            // example, f = 0.5 gives 109.5, which becomes 'm'.
            magic.append((char)(97 + new Random().nextFloat() * (122 - 97)));
        }
        return magic.toString();
    }

    protected void checkIfClientIsConnected(){
        if (!isConnected()){
            throw new IllegalStateException("A client exxtractor must be assigned for this to work");
        }
    }

    /**
     * Only the two connected states count. Discovery, idle or a null state all return false.
     */
    public boolean isConnected(){
        return mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnected ||
                mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling;
    }

	/**
	 * Register a local broadcast receiver to handle manager notifications..
	 * @param receiver {@link android.content.BroadcastReceiver} instance which will handle notifications.
	 */
    public void registerBroadcastReceiver(BroadcastReceiver receiver){
		mMessagingHelper.registerNotificationReceiver(receiver);
    }

	/**
	 * When no channel manager is set, the builder is dropped and the call does nothing.
	 */
	public void setNotificationBuilder(NotificationBuilder customNotificationBuilder) {
		if(mCurrentChannelManager != null) {
			mCurrentChannelManager.setNotificationBuilder(customNotificationBuilder);
		}
	}

    /**
     * Get the audio channel currently configured in this client.
     * @return The audio channel currently configured
     */
    public AudioChannel getCurrentAudioChannel(){return mCurrentChannelManager.getCurrentAudioChannel();}

    /**
     * Get a list of the audio channels available in this client.
     * @return List of the audio channels available
     */
    public List<AudioChannel> getChannelList(){return mCurrentChannelManager.getCurrentChannelList();}

    /**
     * For the four terminal reasons, playback status is cleared first, so mCurrentChannelManager
     * must be non-null whenever one of them is passed.
     */
    protected void sendServiceStatusChange(StateChangeInformation.ManagerState newManagerState, StateChangeInformation.ChangeReason changeReason){
        if (changeReason == StateChangeInformation.ChangeReason.ServiceNotAvailable ||
                changeReason == StateChangeInformation.ChangeReason.UnreachableLan ||
                changeReason == StateChangeInformation.ChangeReason.DisconnectedByUser ||
                changeReason == StateChangeInformation.ChangeReason.UnknowError) {
            mCurrentChannelManager.cleanPlaybackStatus();
        }
        // Built before the field is reassigned so the previous state is captured. Swapping these
        // lines would report the new state as both old and new.
        StateChangeInformation stateChangeInformation = new StateChangeInformation(mCurrentManagerState, newManagerState, changeReason);
        mCurrentManagerState = newManagerState;

        Intent intent = new Intent("com.lanvanor.audioeverywhere.serviceStateChanged");
        intent.putExtra("com.lanvanor.audioeverywhere.stateChangeInformation", stateChangeInformation);
        mMessagingHelper.sendMessageLocally(intent);
    }

    protected void setNewState(){
        StateChangeInformation.ManagerState newManagerState;
        // Switching on a null state throws NullPointerException. Discovery becomes idle and
        // polling becomes connected. Any other state is re-sent unchanged, but the change is still
        // broadcast with reason InterruptedScan.
        switch(mCurrentManagerState){
            case CurrentlyOnDiscovery:
                newManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
                break;
            case CurrentlyConnectedAndPolling:
                newManagerState = StateChangeInformation.ManagerState.CurrentlyConnected;
                break;
            default:
                newManagerState = mCurrentManagerState;
        }
        sendServiceStatusChange(newManagerState, StateChangeInformation.ChangeReason.InterruptedScan);
    }
}
