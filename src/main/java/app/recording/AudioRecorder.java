/*
 * Declares a recorder that is started with a path and audio settings, then stopped, queried and
 * given a listener.
 */
package app.recording;

public interface AudioRecorder {
    void stop();

    boolean isRecording();

    void start(String path, int channels, int sampleRate, int bitrate);

    void setListener(RecorderListener listener);
}
