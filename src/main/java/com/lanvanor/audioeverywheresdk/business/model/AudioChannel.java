/*
 * Holds the description of one audio channel: where it is served from (IP address, port, channel
 * number), how it is shown (title, colors, images) and its playback state. Most setters return
 * this so values can be chained. The protected setLegacy* methods fill the same fields from an
 * older naming without chaining, and the legacy title setter also decodes literal backslash-u
 * escapes. Getters supply defaults instead of null for text fields, the PA flag and the API
 * version, and getBackgroundColor normalizes and stores the color it returns, so reading it can
 * change the object.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;

import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioChannel {

    public enum ChannelStatus {
        PLAYING, STOPPED, READY, ISSUE, LOADING
    }

    private static Map<String, AudioChannel> demoChannelList;
    /**
     * Upper bound that setGain subtracts the incoming level from.
     */
    private static int MAX_GAIN_LEVEL = 4;
    /**
     * Starts at READY so a freshly built channel reports a usable state before any setState call.
     */
    private ChannelStatus mState = ChannelStatus.READY;

    private String mChannelNumber;
    private String mPort;
    private String mTitle;
    private String mDescription;
    private String mBackgroundColor;
    private String mImageUrl;
    private String mPlayingImageUrl;
    private Boolean mIsPa;
    private Boolean mIsAvailable;
    private String mIpAddress;
    private String mSubtitle;
    private String mTag;
    /**
     * Holds MAX_GAIN_LEVEL minus the level passed to setGain, not the level itself.
     */
    private Integer mGain;
    private Integer mApiVersion;

    private String evaluateUnicode(String formatedString) {
        Pattern unicodePattern = Pattern.compile("(?i)\\\\u([\\da-f]{4})");
        Matcher matcher = unicodePattern.matcher(formatedString);
        StringBuffer sb = new StringBuffer();
        // appendReplacement copies the text before each match plus the decoded character into sb,
        // and appendTail then adds whatever follows the last match.
        while (matcher.find()) {
            matcher.appendReplacement(sb, String.valueOf((char) Integer.parseInt(matcher.group(1), 16)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Returns the currently stored map of demo channels.
     *
     * @param context not used
     * @param ip      not used
     * @return the stored map of demo channels, which may be null.
     */
    public static Map<String, AudioChannel> generateAudioChannelsForDemo(Context context, String ip) {
        return demoChannelList;
    }

    /**
     * Builds an identifier for this channel from its IP address and channel number.
     *
     * @return the IP address followed by the channel number
     */
    public String generateUniqueId() {
        return mIpAddress + mChannelNumber;
    }

    /**
     * Getter used exclusively to give back a color in HEX format.
     * If the internal String is NULL, a random color is generated and stored; if it is not a
     * valid color, white is stored instead.
     *
     * @return the stored color string.
     */
    public String getBackgroundColor() {
        // A stored value is formatted through ColorHelper and written back, then replaced with
        // white if ColorHelper rejects it.
        if (mBackgroundColor != null) {
            mBackgroundColor = ColorHelper.formatColorString(mBackgroundColor);
            if (ColorHelper.isColorValid(mBackgroundColor)) {
                return mBackgroundColor;
            } else {
                return mBackgroundColor = ColorHelper.getWhiteColorAsString();
            }
        } else {
            // The random color is stored, so later calls start from that value instead of drawing
            // a new one each time.
            return mBackgroundColor = ColorHelper.getRandomColor();
        }
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    /**
     * Method used to return the Exxtractor Api Version defined while creating the channel
     * information.
     *
     * @return a valid FeaturesHelper.ExxtractorApiVersion if the apiVersion is defined on this
     * object, otherwise returns the value EXXTRACTOR_API_VERSION_1
     */
    public FeaturesHelper.ExxtractorApiVersion getCurrentApiVersion() {
        // Only a null number falls back to version 1 here; how any other stored number maps to a
        // version is left to fromInteger.
        return mApiVersion == null ?
                FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1
                : FeaturesHelper.ExxtractorApiVersion.fromInteger(mApiVersion);
    }

    public String getDescription() {
        return mDescription == null ? "" : mDescription;
    }

    public Integer getGain() {
        return mGain;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    /**
     * Unlike getIsPa, this returns null when availability was never set.
     */
    public Boolean getIsAvailable() {
        return mIsAvailable;
    }

    public Boolean getIsPa() {
        // An unset PA flag reads as false.
        return mIsPa != null ? mIsPa : Boolean.FALSE;
    }

    public String getPlayingImageUrl() {
        return mPlayingImageUrl;
    }

    public String getPort() {
        return mPort;
    }

    public ChannelStatus getState() {
        return mState;
    }

    public String getSubtitle() {
        return mSubtitle == null ? "" : mSubtitle;
    }

    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    public String getTitle() {
        return mTitle == null ? "" : mTitle;
    }

    public AudioChannel setApiVersion(Integer exxtractorApiVersion) {
        this.mApiVersion = exxtractorApiVersion;
        return this;
    }

    public AudioChannel setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public AudioChannel setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
        return this;
    }

    public AudioChannel setDescription(String description) {
        this.mDescription = description;
        return this;
    }

    public AudioChannel setGain(Integer gainLevel) {
        // Stores the inverse of the given level: with MAX_GAIN_LEVEL 4, a level of 1 is stored as
        // 3, and getGain returns 3. A null argument throws NullPointerException on unboxing.
        mGain = MAX_GAIN_LEVEL - gainLevel;
        return this;
    }

    public AudioChannel setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        return this;
    }

    public AudioChannel setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
        return this;
    }

    public AudioChannel setIsAvailable(Boolean available) {
        mIsAvailable = available;
        return this;
    }

    public AudioChannel setIsPa(Boolean isPa) {
        mIsPa = isPa;
        return this;
    }

    /**
     * The protected setLegacy* methods return nothing, so they cannot be chained like the public
     * setters.
     */
    protected void setLegacyChannelNumber(String channel) {
        this.mChannelNumber = channel;
    }

    protected void setLegacyChannelTitle(String unicodeTitle) {
        // Unlike setTitle, which stores the text as given, the legacy title goes through
        // evaluateUnicode first.
        this.mTitle = evaluateUnicode(unicodeTitle);
    }

    protected void setLegacyImageURL(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    protected void setLegacyIsPaChannel(Boolean pa) {
        mIsPa = pa;
    }

    protected void setLegacyLargeImageURL(String largeImageURL) {
        // The legacy large image is stored as the playing image.
        this.mPlayingImageUrl = largeImageURL;
    }

    protected void setLegacyName(String tag) {
        // The legacy name is stored as the tag.
        this.mTag = tag;
    }

    public AudioChannel setPlayingImageUrl(String playingImageUrl) {
        this.mPlayingImageUrl = playingImageUrl;
        return this;
    }

    public AudioChannel setPort(String port) {
        mPort = port;
        return this;
    }

    public AudioChannel setState(ChannelStatus newState) {
        mState = newState;
        return this;
    }

    public AudioChannel setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        return this;
    }

    public AudioChannel setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    public AudioChannel setTitle(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public String toString() {
        return "AudioChannel{" +
                "mState=" + mState +
                ", mChannelNumber='" + mChannelNumber + '\'' +
                ", mPort='" + mPort + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mPlayingImageUrl='" + mPlayingImageUrl + '\'' +
                ", mIsPa=" + mIsPa +
                ", mIsAvailable=" + mIsAvailable +
                ", mIpAddress='" + mIpAddress + '\'' +
                ", mSubtitle='" + mSubtitle + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mGain=" + mGain +
                ", mApiVersion=" + mApiVersion +
                '}';
    }
}
