package api;

/**
 * Controls one audio recording (implemented by app.recording.RecordingController).
 */
public interface RecordingControl {
    void stop();

    boolean isRecording();

    void start(String path, int channels, int sampleRate, int bitrate);

    long getRecordedMillis();

    void addListener(RecordingListener listener);
}
