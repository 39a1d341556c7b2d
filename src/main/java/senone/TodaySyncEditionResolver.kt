package senone

import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncResponse

/** Picks the edition a channel's sync starts on: the one marked default, else the first. */
class TodaySyncEditionResolver {
    fun defaultEdition(sync: TodaySyncResponse): TodaySyncEditionsResponse? =
        sync.editions?.firstOrNull { it.isDefault == true } ?: sync.editions?.firstOrNull()
}
