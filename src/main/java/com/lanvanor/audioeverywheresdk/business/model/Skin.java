/*
 * Holds theme settings: two colour strings and whether the info button is shown. Colours are
 * stored as given and passed through ColorHelper.formatColorString on every read, so toString
 * shows the raw stored values rather than the formatted ones.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;

public class Skin {
	private String mPrimaryColor;
	private String secondaryColor;
	private Boolean isInfoButtonEnabled;

	/**
	 * The demo skin leaves both colours as empty strings, so what they read as depends on
	 * ColorHelper, and it turns the info button on.
	 */
	public static Skin getDemoSkin() {
		Skin demoSkin = new Skin();
		demoSkin.mPrimaryColor = "";
		demoSkin.secondaryColor = "";
		demoSkin.isInfoButtonEnabled = true;

		return demoSkin;
	}

	public Boolean getIsInfoButtonEnabled() {
		return isInfoButtonEnabled;
	}

	public String getPrimaryColor() {
		return ColorHelper.formatColorString(mPrimaryColor);
	}

	public String getSecondaryColor() {
		return ColorHelper.formatColorString(secondaryColor);
	}

	public void setIsInfoButtonEnabled(Boolean infoButtonEnabled) {
		this.isInfoButtonEnabled = infoButtonEnabled;
	}

	public void setPrimaryColor(String primaryColor) {
		this.mPrimaryColor = primaryColor;
	}

	public void setSecondaryColor(String secondaryColor) {
		this.secondaryColor = secondaryColor;
	}

	@Override public String toString() {
		return "Skin{" +
				"mPrimaryColor='" + mPrimaryColor + '\'' +
				", secondaryColor='" + secondaryColor + '\'' +
				", isInfoButtonEnabled=" + isInfoButtonEnabled +
				'}';
	}
}
