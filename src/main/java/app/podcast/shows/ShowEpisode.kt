package app.podcast.shows

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One podcast episode. offlineUrl is the path of the downloaded file, null while only streamable.
 */
@Entity(
    tableName = "show_episode",
    indices = [Index("showId"), Index("broadcastTimeEpochSeconds")]
)
data class ShowEpisode internal constructor(
    @PrimaryKey val episodeId: Long,
    val showId: Long,
    val url: String?,
    val offlineUrl: String?,
    val title: String?,
    val imageUrl: String?,
    val showName: String?,
    val durationSeconds: Long,
    val broadcastTimeEpochSeconds: Long?,
    val isEligibleForMyEpisodes: Boolean,
) {
    val id: Long get() = episodeId

    /** The broadcast time in epoch milliseconds. */
    val datetime: Long? get() = broadcastTimeEpochSeconds?.times(1000)

    val length: Long get() = durationSeconds

    /** The address to play: the downloaded file when there is one, else the stream. */
    val audioUrl: String? get() = offlineUrl ?: url

    /** True when the episode was broadcast after its show was subscribed to. */
    fun isNewFor(subscription: Subscription?): Boolean =
        subscription != null && (broadcastTimeEpochSeconds ?: 0) > subscription.subscriptionDateSeconds
}
