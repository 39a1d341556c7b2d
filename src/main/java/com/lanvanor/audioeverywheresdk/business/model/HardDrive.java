/*
 * Holds total, free and used disk figures as plain strings, each starting empty so the getters
 * return non-null values unless a setter stores null.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class HardDrive {
	private String mTotal;
	private String mFree;
	private String mUsed;

	public HardDrive() {
		mTotal = "";
		mFree = "";
		mUsed = "";
	}

	public String getFree() {
		return mFree;
	}

	public String getTotal() {
		return mTotal;
	}

	public String getUsed() {
		return mUsed;
	}

	public void setFree(String mFree) {
		this.mFree = mFree;
	}

	public void setTotal(String mTotal) {
		this.mTotal = mTotal;
	}

	public void setUsed(String mUsed) {
		this.mUsed = mUsed;
	}
}
