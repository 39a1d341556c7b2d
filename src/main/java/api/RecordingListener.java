package api;

import com.lormeria.sen.audio.recording.exception.AppException;

import java.io.File;

/**
 * What a RecordingControl reports: the recording started, its level over time, the finished file
 * with its length in milliseconds, or an error.
 */
public interface RecordingListener {
    void onError(AppException e);

    void onProgress(long timeMillis, int amplitude);

    void onSegmentFinished(File segmentFile);

    void onFileUpdated(File file, Long lengthMillis);
}
