package com.lanvanor.audioeverywheresdk.business.model;

/**
 * A log file of the exxtractor, known by its URL.
 */
public class LogFile {
    private String mURL;
}
