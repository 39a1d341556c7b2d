package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Client information sent to the exxtractor when a connection is made.
 */
public class Stat {
    private final String mInstallId;

    public Stat(String installId) {
        mInstallId = installId;
    }

    public String getInstallId() {
        return mInstallId;
    }
}
