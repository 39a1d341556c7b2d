package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;

/**
 * Serializable carrier for a manager transition, its previous state, new state and the reason.
 */
public class StateChangeInformation implements Serializable {

	public enum ManagerState {
		CurrentlyOnDiscovery,
		CurrentlyConnectedAndPolling,
		CurrentlyIdle,
		CurrentlyPlaying,
		mCurrentManagerState,
		CurrentlyConnected
	}

	public enum ChangeReason {
		/* LAN may be down, no IP to transmit/receive UDP */
		UnreachableLan,
		/* Connection to the server is not possible */
		ServiceNotAvailable,
		/* Something went wrong, but unknow */
		UnknowError,
		/* Last request was interrupted */
		InterruptedScan,
		/* The disconnect action was commanded by the user*/
		DisconnectedByUser
	}

	private ManagerState mOldState;
	private ManagerState mNewState;
	private ChangeReason mReason;

	public StateChangeInformation(ManagerState oldState,
	                              ManagerState newState,
	                              ChangeReason reason) {
		mOldState = oldState;
		mNewState = newState;
		mReason = reason;
	}

	public ManagerState getNewState() {
		return mNewState;
	}

	public ManagerState getOldState() {
		return mOldState;
	}

	public ChangeReason getReason() {
		return mReason;
	}
}
