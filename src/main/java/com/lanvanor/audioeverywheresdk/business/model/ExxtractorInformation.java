/*
 * Serializable holder for a version string that reads "Unknown" until setVersion replaces it.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;

public class ExxtractorInformation implements Serializable {

	private String mVersion;

	public ExxtractorInformation() {
		mVersion = "Unknown";
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String mVersion) {
		this.mVersion = mVersion;
	}
}
