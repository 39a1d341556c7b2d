/*
 * Drives a stream measurement session through one S2SAgent. trackStart resets everything, builds a
 * fresh agent, reports the stream and replays that report four seconds later. resume replays the
 * saved details, trackPause stops the agent, and stop tears it down. All state lives in the
 * companion object, so every instance shares one agent, flag set and pending job.
 */
package app.analytics3

import android.content.Context
import com.gfk.s2s.s2sagent.S2SAgent
import app.radio.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

// Klasse für Tracking und Kontrolle der Sensic-Funktionalität übernimmt


class SensicTracker(private val context: Context) {
    companion object {
        private var client: S2SAgent? = null
        private var enabled = false
        private var active = false
        /**
         * Last started stream as event id, empty string, zero and category; entries 0 and 3 are
         * cast back to String on replay.
         */
        private var params: List<Any> = listOf(" ", " ", 0, " ")
        private var resumeJob: Job? = null
    }

    fun initClient(s: String) {
        // For example "radio" gives "radio_android"; the agent is replaced only when the client id
        // resolves.
        val campaignId = s + "_android"
        context.resources?.getString(Strings.sensicClientId)?.let { clientId ->
            client = S2SAgent(clientId, campaignId, context)
        }
    }


    fun isEnabled(): Boolean = enabled


    fun resume() {
        // Replays only when a session is active; otherwise it just marks the session active for
        // the next call.
        if (active) {
            Timber.d("sensic gfk CONTINUE called")
            client?.playStreamLive(
                params[0] as String,
                "",
                0,
                params[3] as String?,
                emptyMap<String, Any?>() + hashMapOf<String, Any?>()
            )
        } else {
            active = true
        }
    }

    // pauses at once when active, otherwise after 5 seconds
    suspend fun trackPause() {
        // Cancels a pending four-second replay so it cannot restart reporting after the pause.
        resumeJob?.cancel()
        if (active) {
            Timber.d("sensic gfk PAUSE called")
            client?.stop()
        } else {
            delay(5000) // delay of 5000ms -> 5 seconds
            Timber.d("sensic gfk PAUSE called") // log pause request
            client?.stop()
        }
    }

    suspend fun trackStart(appName: String, eventId: String, category: String) {
        // Cancels any earlier job and drops the old agent before initClient builds a new one.
        stop()
        enabled = true
        active = true
        Timber.d("sensic gfk START called")

        initClient(appName)
        client?.playStreamLive(eventId, "", 0,
            category, emptyMap<String, Any?>() + HashMap<String, Any?>())
        params = listOf(eventId, "", 0, category)


        // resume after 4 seconds
        resumeJob = CoroutineScope(Dispatchers.IO).launch {
            delay(4000) // delay of 4000ms -> 4 seconds
            // continue already started sensic session:
            client?.playStreamLive(params[0] as String,
                "",
                0,
                params[3] as String?,
                emptyMap<String, Any?>() + hashMapOf<String, Any?>())

        }

    }

    fun stop() {
        Timber.d("sensic gfk STOP called")
        resumeJob?.cancel()
        client?.stop()
        client = null
        enabled = false
        active = false
    }
}
