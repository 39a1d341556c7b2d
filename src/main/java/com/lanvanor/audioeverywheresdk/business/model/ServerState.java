/*
 * Turns a StateOfServer value into the keyword string it stands for and keeps it in mState; REBOOT
 * maps to "reboot". The no-argument constructor leaves the state null, and a null argument throws
 * on equals.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerState {

	/* Key words understand by the server */
	public enum StateOfServer {
		REBOOT
	}

	private final String NAME_SERVER_STATE_REBOOT = "reboot";
	private String mState;

	public ServerState() {
	}

	public ServerState(StateOfServer state) {
		if (state.equals(StateOfServer.REBOOT)) {
			this.mState = NAME_SERVER_STATE_REBOOT;
		}
	}

	public String getState() {
		return mState;
	}

	public void setState(StateOfServer state) {
		if (state.equals(StateOfServer.REBOOT)) {
			this.mState = NAME_SERVER_STATE_REBOOT;
		}
	}
}
