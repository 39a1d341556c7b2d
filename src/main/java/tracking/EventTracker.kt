package tracking

import android.os.Bundle
import app.analytics.AnalyticsManager
import com.lormeria.sen.data.model.RadioStream

/** Logs playback events of the active audio sheet. */
class EventTracker(private val analytics: AnalyticsManager) {
    /** Logs a switch of [stream] to another sync edition at [timeMillis]. */
    suspend fun trackSyncEdition(stream: RadioStream, timeMillis: Long) {
        analytics.eventLogger.logEvent("SEN_Sync_Edition_Played", Bundle().apply {
            putString("Stream", stream.id)
            putLong("Time", timeMillis)
        })
    }
}
