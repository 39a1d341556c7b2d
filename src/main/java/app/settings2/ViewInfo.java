/*
 * Adds sample rate, format, bitrate, duration and segment duration to RequestInfo.
 */
package app.settings2;

public interface ViewInfo extends RequestInfo {
    int getSampleRate();
    String getFormat();
    int getBitrate();
    long getDuration();
    int getSegmentDuration();
}
