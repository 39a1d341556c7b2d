/*
 * Records the microphone with MediaRecorder. start configures and starts a recorder, reports
 * onStarted with the output file and runs a 50 ms timer that sends elapsed seconds and the peak
 * amplitude. stop ends the recording and reports onStopped. The mediaRecorder field doubles as the
 * recording flag, and the timer thread reads it under the instance lock. The listener must be set
 * before start, or its callbacks are lost.
 */
package app.recording

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.lormeria.sen.audio.recording.exception.RecorderInitException
import java.io.File
import java.util.Timer
import kotlin.concurrent.timer

/**
 * AudioRecorder on the device microphone: AAC in an MPEG-4 file, its level polled every 50 ms.
 */
class MediaAudioRecorder(private val context: Context) : AudioRecorder {

    private var mediaRecorder: MediaRecorder? = null
    private var listener: RecorderListener? = null
    private var output: File? = null
    private var levelTimer: Timer? = null

    override fun isRecording(): Boolean = mediaRecorder != null

    override fun setListener(listener: RecorderListener) {
        this.listener = listener
    }

    override fun start(path: String, channels: Int, sampleRate: Int, bitrate: Int) {
        // The Context constructor exists from Android 12 (API 31); older versions use the
        // deprecated no-argument one.
        @Suppress("DEPRECATION")
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        // The setters keep MediaRecorder's required order: source, then format, then encoder
        // settings, then file, prepare and start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioChannels(channels)
            recorder.setAudioSamplingRate(sampleRate)
            recorder.setAudioEncodingBitRate(bitrate)
            recorder.setOutputFile(path)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            // Any failure releases the recorder and reports RecorderInitException; the fields keep
            // their earlier values.
            recorder.release()
            listener?.onError(RecorderInitException())
            return
        }
        val file = File(path)
        mediaRecorder = recorder
        output = file
        listener?.onStarted(file)
        val startedAt = System.currentTimeMillis()
        // Elapsed time is sent in whole seconds, so a tick 1,730 ms after start sends 1.
        levelTimer = timer(period = 50) {
            // Once stop has cleared the field, a tick that is still running gets null and sends
            // nothing.
            val level = synchronized(this@MediaAudioRecorder) { mediaRecorder?.maxAmplitude } ?: return@timer
            listener?.onAmplitude((System.currentTimeMillis() - startedAt) / 1000, level)
        }
    }

    override fun stop() {
        val recorder = mediaRecorder ?: return
        levelTimer?.cancel()
        // The field is cleared under the lock before recorder.stop, so no timer tick calls
        // maxAmplitude on a stopped or released recorder.
        synchronized(this) { mediaRecorder = null }
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop() right after start() has no data to write; the file is still handed on.
        }
        recorder.release()
        // onStopped gets the file of the last successful start.
        output?.let { listener?.onStopped(it) }
    }
}
