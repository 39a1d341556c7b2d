/*
 * Holds one sync choice: a channel id together with its jumps and editions responses, any of which
 * may be null.
 */
package sync.selection

import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse

sealed class SyncSelection {
    data class SyncSelectedValuesModel (
        val channelId: String?,
        val jumpsResponse: TodaySyncJumpsResponse?,
        val editionsResponse: TodaySyncEditionsResponse?
    ) : SyncSelection()
}
