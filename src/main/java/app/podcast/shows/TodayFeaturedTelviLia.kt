/*
 * Room row marking a podcast as featured in a region, keyed by the region and podcast pair, with
 * order giving its rank within that region.
 */
package app.podcast.shows

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "today_featured_podcast_v2", primaryKeys = ["regionId", "podcastId"])
data class TodayFeaturedTelviLia internal constructor(
    @ColumnInfo(name = "regionId") val regionId: String,
    @ColumnInfo(name = "podcastId") val podcastId: Long,
    @ColumnInfo(name = "order") val order: Int,
)
