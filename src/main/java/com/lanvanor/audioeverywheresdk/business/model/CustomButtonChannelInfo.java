package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

/**
 * Custom button (extra channel) answer of the version 1 API.
 */
public class CustomButtonChannelInfo {
    private List<CustomButton> mCustomButtonList;

    public List<CustomButton> getCustomButtonList() {
        return mCustomButtonList;
    }

    public void setCustomButtonList(List<CustomButton> customButtonList) {
        mCustomButtonList = customButtonList;
    }
}
