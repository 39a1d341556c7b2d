/*
 * Reports how a today-sync ends: success or update with a nullable response, failure with none, or
 * jumps paired with today's response.
 */
package app.audio.compose

import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse

interface TodaySyncCallback {
    fun onSynced(response: TodaySyncResponse?)
    fun onSyncFailed()
    fun onSyncJumpsLoaded(jumpsResponse: TodaySyncJumpsResponse, todayResponse: TodaySyncResponse)
    fun onSyncUpdated(response: TodaySyncResponse?)
}
