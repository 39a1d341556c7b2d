/*
 * Groups the current advertisement, skin and venue detail; each is set and read on its own and
 * stays null until its setter runs, and toString joins their own toString output.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class Location {
	/**
	 * Numeric device-type codes; nothing in this class reads them.
	 */
	public static final int PHONE = 2;
	public static final int TABLET = 3;

	private Advertisement mCurrentAdvertisement;
	private Skin mCurrentSkin;
	private VenueDetail mVenueDetail;

	public Advertisement getCurrentAd() {
		return mCurrentAdvertisement;
	}

	public Skin getCurrentSkin() {
		return mCurrentSkin;
	}

	public VenueDetail getVenueDetail() {
		return mVenueDetail;
	}

	public void setCurrentAd(Advertisement mCurrentAdvertisement) {
		this.mCurrentAdvertisement = mCurrentAdvertisement;
	}

	public void setCurrentSkin(Skin mCurrentSkin) {
		this.mCurrentSkin = mCurrentSkin;
	}

	public void setVenueDetail(VenueDetail venueDetail) {
		this.mVenueDetail = venueDetail;
	}

	@Override public String toString() {
		return "Location{" +
				"mCurrentAdvertisement=" + mCurrentAdvertisement +
				", mCurrentSkin=" + mCurrentSkin +
				", mVenueDetail=" + mVenueDetail +
				'}';
	}
}
