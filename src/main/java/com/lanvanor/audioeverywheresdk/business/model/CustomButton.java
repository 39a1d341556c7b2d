/*
 * Describes one custom button or content item: its type, title, description, color, image URLs, a
 * more-info link and an optional Schedule. Public setters return this for chaining, and protected
 * setLegacy* methods map older field names onto the same fields. Getters turn null into defaults
 * for most text fields, and getBackgroundColor adds a leading '#'.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every non-static field is written with it; a non-null mContentSchedule needs
 * Schedule to be serializable too, or serialization fails with NotSerializableException. The
 * static lists are not written.
 */
public class  CustomButton implements Serializable {

    /**
     * Content type values; getContentType falls back to IMAGE_BUTTON when none is set.
     */
    public static final String IMAGE_BUTTON = "image";
    public static final String OFFER_BUTTON = "offer";
    public static final String TEXT_MESSAGE = "text";
    public static final int OFFER_BUTTON_TYPE = 1;
    public static final int TEXT_BUTTON_TYPE = 2;
    private static List<CustomButton> mDemoCustomButtonList;

    private static List<CustomButton> mDemoOfferList;
    private String mBackgroundColor;
    private String mContentType;
    private String mDescription;
    private String mFeaturedImageUrl;
    private String mId;
    private String mMoreInfoUrl;
    private String mTitle;
    private Schedule mContentSchedule;
    private String mDialogImageUrl;
    private String mThumbnailImageUrl;

    public CustomButton() {

    }

    public String getBackgroundColor() {
        // Both FF0000 and #FF0000 come back as #FF0000; null or empty returns an empty string
        // rather than a color.
        if (mBackgroundColor != null && !mBackgroundColor.isEmpty()) {
            if (mBackgroundColor.charAt(0) == '#') return mBackgroundColor;
            else return "#" + mBackgroundColor;
        } else {
            return "";
        }
    }

    public Schedule getContentSchedule() {
        return mContentSchedule;
    }

    public String getContentType() {
        // An unset type reads as an image button.
        return mContentType == null ? IMAGE_BUTTON: mContentType;
    }

    public String getDescription() {
        return mDescription != null ? mDescription : "";
    }

    /**
     * Can return null, as can getFeaturedImage and getMoreInfoUrl, unlike getThumbnailImageUrl,
     * which returns an empty string.
     */
    public String getDialogImageUrl() {
        return mDialogImageUrl;
    }

    public String getFeaturedImage() {
        return mFeaturedImageUrl;
    }

    public String getId() {
        return mId != null ? mId : "";
    }

    public String getMoreInfoUrl() {
        return mMoreInfoUrl;
    }

    public String getThumbnailImageUrl() {
        return mThumbnailImageUrl == null ? "" : mThumbnailImageUrl;
    }

    public String getTitle() {
        return mTitle != null ? mTitle : "";
    }

    public CustomButton setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public CustomButton setContentSchedule(Schedule contentSchedule) {
        this.mContentSchedule = contentSchedule;
        return this;
    }

    public CustomButton setContentType(String contentType) {
        this.mContentType = contentType;
        return this;
    }

    public CustomButton setDescription(String description) {
        mDescription = description;
        return this;
    }

    public CustomButton setDialogImageUrl(String dialogImageUrl) {
        this.mDialogImageUrl = dialogImageUrl;
        return this;
    }

    public CustomButton setFeaturedImageUrl(String featuredImageUrl) {
        mFeaturedImageUrl = featuredImageUrl;
        return this;
    }

    public CustomButton setId(String id) {
        this.mId = id;
        return this;
    }

    //region Getters and Setters
    protected void setLegacyChannelColor(String backgroundColor) {
        // The legacy color is stored raw; getBackgroundColor adds the '#' when it is read.
        this.mBackgroundColor = backgroundColor;
    }

    protected void setLegacyChannelContent(String content) {
        // Legacy content is stored as the more-info link.
        this.mMoreInfoUrl = content;
    }

    protected void setLegacyChannelLabel(String title) {
        this.mTitle = title;
    }

    protected void setLegacyImageUrl(String imageUrl) {
        // The legacy image fills the featured image, not the thumbnail or dialog image.
        this.mFeaturedImageUrl = imageUrl;
    }

    public CustomButton setMoreInfoUrl(String moreInfoUrl) {
        this.mMoreInfoUrl = moreInfoUrl;
        return this;
    }

    //endregion
    public CustomButton setThumbnailImageUrl(String thumbnailImageUrl) {
        this.mThumbnailImageUrl = thumbnailImageUrl;
        return this;
    }

    public CustomButton setTitle(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public String toString() {
        return "CustomButton{" +
                "mContentType='" + mContentType + '\'' +
                ", mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mFeaturedImageUrl='" + mFeaturedImageUrl + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mMoreInfoUrl='" + mMoreInfoUrl + '\'' +
                ", mContentSchedule=" + mContentSchedule +
                ", mDialogImageUrl='" + mDialogImageUrl + '\'' +
                ", mThumbnailImageUrl='" + mThumbnailImageUrl + '\'' +
                '}';
    }
}
