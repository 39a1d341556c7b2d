package com.lanvanor.audioeverywheresdk.business.model;

import com.google.common.base.Strings;

/**
 * This class represents the object that allows the SDK to know which Advertisement has to be played
 * by the application.
 */

public class Advertisement {
    //region Declarations
    public static final String IMAGE_AD = "image";
    public static final String VIDEO_AD = "video";
    public static final int INVALID_VIDEO_RESOURCE = 0;
    /**
     * Also used as the default skip time, in the same units.
     */
    private static int TIME_FOR_AUTO_DISMISS_IMAGES = 15;

    private String mType;
    private String mUrl;
    private Integer mSkipTime;
    private Boolean mSkipEnabled;
    //endregion

    //region Getters and Setters
    public static int getRecommendedAutoDismissTime() {
        return TIME_FOR_AUTO_DISMISS_IMAGES;
    }

    /**
     * Checks if the current object is currently enabled for skipping
     *
     * @return true if skip is enabled, false otherwise.
     */
    public Boolean getSkipEnabled() {
        // A null value counts as enabled, so skipping is allowed unless it is explicitly set to
        // false.
        return mSkipEnabled == null ? Boolean.TRUE : mSkipEnabled;
    }

    /**
     * Gets the value of the time needed to be skipped while the Advertisement is playing.
     *
     * @return integer that represents how much time has to play the current object until is able
     * to be skipped.
     */
    public Integer getSkipTime() {
        // Falls back to the auto-dismiss time, so with nothing set this returns 15.
        return mSkipTime == null ? Integer.valueOf(TIME_FOR_AUTO_DISMISS_IMAGES) : mSkipTime;
    }

    /**
     * Getter that allows the developer to know which type is the current Advertisement Object.
     *
     * @return a string with the type that is this Advertisement.
     */
    public String getType() {
        return mType;
    }

    /**
     * Gets the value of the URL associated with this Advertisement object.
     *
     * @return string that represents the url stored in this object.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Check if this object contains a non-empty URL to be played or shown.
     *
     * @return true if there is a non-empty url, false otherwise.
     */
    private boolean hasURL() {
        return !Strings.isNullOrEmpty(mUrl);
    }

    /**
     * Determine if this object is able to be shown for the user or not.
     *
     * @return false if the url is empty, true otherwise.
     */
    public boolean isValid() {
        // Only the URL decides validity; type and skip settings are not checked.
        return hasURL();
    }

    public void setSkipTime(Integer skipTime) {
        this.mSkipTime = skipTime;
    }

    /**
     * Sets the value of the type attached to that Advertisement object.
     *
     * @param type same as mType
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Sets the Url associated to the Advertisement object.
     * Normally should not be used for the developer in a regular basis.
     *
     * @param url a string with the URL associated to this object.
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        return "Advertisement{" +
                "mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mSkipTime=" + mSkipTime +
                ", mSkipEnabled=" + mSkipEnabled +
                '}';
    }
}
