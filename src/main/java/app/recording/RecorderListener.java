/*
 * Callbacks a recorder uses to report errors, the start and stop of an output file, and amplitude
 * readings.
 */
package app.recording;

import com.lormeria.sen.audio.recording.exception.AppException;

import java.io.File;

public interface RecorderListener {

    void onError(final AppException e);

    void onStarted(final File output);

    void onAmplitude(long timeSec, final int amplitude);

    void onStopped(final File output);
}
