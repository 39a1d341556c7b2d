/*
 * Adapts an AudioRecorder to the RecordingControl interface and relays the recorder's events to
 * each added RecordingListener. The constructor installs a RecorderListener on the recorder. On
 * start it resets the elapsed time and starts a Timer, each amplitude reading is appended to
 * markers, and on stop it cancels the timer and reports the file with the summed duration. Each
 * tick moves the newest reading from markers into segments and sends it out as progress, so
 * markers is shared between the callback and the timer thread under a lock on that list.
 */
package app.recording;

import com.lormeria.sen.audio.recording.exception.AppException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;
import api.RecordingControl;
import api.RecordingListener;
import files.FileStats;
import collection.IntList;

public class RecordingController implements RecordingControl {

    public AudioRecorder recorder;
    public final List<RecordingListener> listeners;
    /**
     * Peak amplitudes, one per tick that found at least one marker.
     */
    public final IntList segments;
    /**
     * Amplitude readings from the recorder, changed only under a lock on this list; each tick
     * trims it to its last entry.
     */
    public final IntList markers;
    /**
     * Elapsed time summed from tick intervals; reset to 0 on each start and sent as the duration
     * on stop.
     */
    public long recordedMillis = 0;
    /**
     * Wall-clock time of the previous tick, or 0 while not ticking.
     */
    public long lastTickMillis = 0;
    public Timer timer;
    public String outputPath = null;

    public RecordingController(AudioRecorder recorder) {
        this.recorder = recorder;
        listeners = new ArrayList<>();
        segments = new IntList();
        markers = new IntList();

        // Built here so that recorder.setListener below receives it; the final field is declared
        // after the constructor but assigned at this point.
        recorderListener = new RecorderListener() {
            @Override
            public void onStarted(final File output) {
                // Reset before startTicking, so the first tick, which runs at once, adds only the
                // time since this call.
                recordedMillis = 0;
                startTicking();
                notifySegmentFinished(output);
            }

            @Override
            public void onStopped(final File output) {
                stopTicking();

                final FileStats stats = FileStats.of(output);
                if (stats.size() <= 0) {
                }
                // The duration is the time summed by ticks, not a value read from the file.
                final Long duration = recordedMillis;
                notifyFileUpdated(output, duration);
            }

            @Override
            public void onAmplitude(final long timeSec, final int amplitude) {
                // Same lock as flushLastSegment, which runs on the timer thread.
                synchronized (markers) {
                    markers.add(amplitude);
                }
            }

            @Override
            public void onError(final AppException e) {
                Timber.e(e);
                notifyError(e);
            }
        };
        recorder.setListener(recorderListener);
    }

    public final RecorderListener recorderListener;

    @Override
    public void stop() {
        // Only a running recorder is stopped, so a second call does nothing.
        if (recorder.isRecording()) {
            recorder.stop();
        }
    }

    @Override
    public boolean isRecording() {
        return recorder.isRecording();
    }

    @Override
    public void start(String path, int channels, int sampleRate, int bitrate) {
        if (!recorder.isRecording()) {
            // outputPath is updated only when a new recording actually starts.
            outputPath = path;
            recorder.start(path, channels, sampleRate, bitrate);
        }
    }

    @Override
    public long getRecordedMillis() {
        return this.recordedMillis;
    }

    @Override
    public void addListener(final RecordingListener listener) {
        listeners.add(listener);
    }

    /**
     * Each notify method calls listeners from the end of the list, so the most recently added
     * listener is called first.
     */
    public final void notifyError(final AppException e) {
        if (!listeners.isEmpty()) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onError(e);
            }
        }
    }

    public final void notifyProgress(long time, int amplitude) {
        if (!listeners.isEmpty()) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onProgress(time, amplitude);
            }
        }
    }

    public final void notifySegmentFinished(final File segmentFile) {
        if (!listeners.isEmpty()) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onSegmentFinished(segmentFile);
            }
        }
    }

    public final void notifyFileUpdated(final File fileName, final Long fileLength) {
        if (!listeners.isEmpty()) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onFileUpdated(fileName, fileLength);
            }
        }
    }

    /**
     * Takes the newest reading. For example, markers [3, 9, 5] become [5], and 5 goes to segments
     * and to listeners with the current recordedMillis. With no markers nothing is sent.
     */
    public final void flushLastSegment() {
        final int peak;
        synchronized (markers) {
            if (markers.size() <= 0) {
                return;
            }
            peak = markers.get(markers.size() - 1);
            markers.clear();
            // Keeping the last value means a tick with no new reading repeats the previous peak
            // instead of returning early.
            markers.add(peak);
        }
        // Runs outside the lock, so listener code never runs while markers is held.
        segments.add(peak);
        notifyProgress(recordedMillis, peak);
    }

    // Every 52 ms: forwards the latest amplitude and accumulates the elapsed time.
    public final void startTicking() {
        lastTickMillis = System.currentTimeMillis();
        timer = new Timer();
        // Delay 0 starts the first tick immediately; with ticks at 1000 and 1053 ms,
        // recordedMillis grows by 53.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    flushLastSegment();
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
                final long now = System.currentTimeMillis();
                recordedMillis += now - lastTickMillis;
                lastTickMillis = now;
            }
        }, 0, 52);
    }

    public final void stopTicking() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // recordedMillis is left as it is so onStopped can report it after this call.
        lastTickMillis = 0;
    }
}
