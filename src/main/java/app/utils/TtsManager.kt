/*
 * Holds one shared TextToSpeech engine and tracks its asynchronous start-up through two flags.
 * speak only writes to the log. It logs at debug level once the engine has reported success, and
 * as an error while start-up is still pending or after it has failed.
 */
package app.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class TtsManager private constructor(context: Context) {

    companion object {
        private var instance: TtsManager? = null

        /**
         * Once an instance exists, later calls return it and ignore the context they pass.
         */
        fun getOrCreate(context: Context): TtsManager = instance ?: TtsManager(context)
            .also { instance = it }
    }

    private val context: Context = context.applicationContext
    private val initialized = AtomicBoolean(false)
    /**
     * This stays false until the start-up callback reports a status other than SUCCESS. Together
     * with initialized, it tells a pending start-up apart from a failed one.
     */
    private var initFailed: Boolean = false

    // Initialization result arrives asynchronously through the listener
    private val tts: TextToSpeech = TextToSpeech(this.context) { status ->
        Timber.v("TTS init")
        if (status == TextToSpeech.SUCCESS) {
            initialized.set(true)
        } else {
            initFailed = true
        }
    }

    fun speakResource(resId: Int) {
        val message = context.getString(resId)
        speak(message)
    }

    fun speak(message: String) {
        // Messages sent before the callback fires also take this branch, so they are logged as
        // errors and not queued.
        if (!initialized.get() || initFailed) {
            Timber.e(
                "Error trying to play TTS init=${initialized.get()} / failed=$initFailed / message %s",
                message
            )
        } else {
            Timber.d("TTS says: %s", message)
        }
    }
}
