/*
 * Keeps an audio delay in milliseconds, mirrored in seconds, as LiveData and passes it to
 * JavaAudioDeviceModule. Construction loads the saved delay from AudioDelayPrefs and applies it at
 * once. Seek-bar and step-button changes are saved immediately but reach the audio module only
 * through updatePref's delayed job.
 */
package ui

import android.app.Application
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livekit.org.webrtc.audio.JavaAudioDeviceModule

class AudioDelayViewModel(context: Context) : AndroidViewModel(context.applicationContext as Application) {
    private var updateJob: Deferred<Unit>? = null
    private val prefs = AudioDelayPrefs(context)
    private val delayMs = MutableLiveData<Long>(0L)
    private val delaySeconds = MutableLiveData<Float>(0f)
    val delayMsLive: LiveData<Long> = delayMs
    val delaySecondsLive: LiveData<Float> = delaySeconds



    init {
        setDelay(prefs.loadDelay())

    }
    fun onSeekBarChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            delayMs.value = progress.toLong()
            updatePref()
        }
    }

    fun setDelay(ms: Long) {
        delayMs.value = ms
        delaySeconds.value = ms / 1000f
        JavaAudioDeviceModule.setDelayMs(ms)
    }

    fun adjustDelay(view: View, deltaMs: Long) {
        try {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Adds the step to the current value and clamps it to 0 to 70000 ms; for example, 69900
        // plus 500 gives 70000, and 50 minus 100 gives 0.
        val new = (delayMsLive.value?.plus(deltaMs) ?: 0L).coerceIn(0L, 70000L)
        delayMs.value = new
        updatePref()
    }

    private fun updatePref() {
        updateJob?.cancel()
        prefs.saveDelay(delayMs.value ?: 0)
        prefs.saveDelayValue(delayMs.value ?: 0)
        delaySeconds.value = (delayMsLive.value?.toFloat() ?: 0f)  / 1000f
        // The module is updated only if no further change cancels this job within 500 ms, so rapid
        // edits apply just the last value.
        updateJob = viewModelScope.async {
            delay(500)
            JavaAudioDeviceModule.setDelayMs(delayMsLive.value!!)
        }
        viewModelScope.launch {
            updateJob?.await()
        }
    }

    companion object
}
