/*
 * Describes a server by name, id, IP address and version string. The no-argument constructor
 * defaults the name to "Server" and the id and IP to empty strings. The one- and two-argument
 * constructors start from those defaults through this(), while the three-argument one sets all
 * three fields directly. No constructor sets the version, so it stays null until setVersion is
 * called.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class Server {
	private String mServerName;
	private String mServerID;
	private String mServerIP;
	private String mVersion;

	public Server() {
		mServerName = "Server";
		mServerID = "";
		mServerIP = "";
	}

	public String getServerID() {
		return mServerID;
	}

	public String getServerIP() {
		return mServerIP;
	}

	public String getServerName() {
		return mServerName;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setServerID(String mServerID) {
		this.mServerID = mServerID;
	}

	public void setServerIP(String mServerIP) {
		this.mServerIP = mServerIP;
	}

	public void setServerName(String mServerName) {
		this.mServerName = mServerName;
	}

	public void setVersion(String mVersion) {
		this.mVersion = mVersion;
	}

	public Server(String mServerIP, String mServerID) {
		this();
		this.mServerID = mServerID;
		this.mServerIP = mServerIP;
	}

	public Server(String mServerIP) {
		this();
		this.mServerIP = mServerIP;
	}

	public Server(String mServerName, String mServerID, String mServerIP) {
		this.mServerName = mServerName;
		this.mServerID = mServerID;
		this.mServerIP = mServerIP;
	}
}
