/*
 * Carries a server's configuration: disk figures in a HardDrive, PA mode, serial number, debug
 * level and version. These are plain fields with getters and setters; object fields start null and
 * the debug level starts at 0 until set.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerConfigInfo {
	private HardDrive mHardDriveInfo;
	private String mPaMode;
	private String mSerialNumber;
	private int mDebugLevel;
	private String mVersion;

	public int getDebugLevel() {
		return mDebugLevel;
	}

	public HardDrive getHardDriveInfo() {
		return mHardDriveInfo;
	}

	public String getPaMode() {
		return mPaMode;
	}

	public String getSerialNumber() {
		return mSerialNumber;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setDebugLevel(int mDebugLevel) {
		this.mDebugLevel = mDebugLevel;
	}

	public void setHardDriveInfo(HardDrive mHardDriveInfo) {
		this.mHardDriveInfo = mHardDriveInfo;
	}

	public void setPaMode(String mPaMode) {
		this.mPaMode = mPaMode;
	}

	public void setSerialNumber(String serialNumber) {
		this.mSerialNumber = serialNumber;
	}

	public void setVersion(String mVersion) {
		this.mVersion = mVersion;
	}
}
