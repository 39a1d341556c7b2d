/*
 * Wraps one episode's card, cover and play state as a row model for the paged list. Equality and
 * hashing use all four fields, but the diff callback compares only episodeId for content.
 */
package app.podcast.showprofile

import app.audio2.AudioSource
import app.res.PodcastCard.PodcastModelCard
import fixture.pager.adapter.PagerItem
import fixture.pager.adapter.PagerModel

class EpisodeItem constructor(
    val episodeId: Long,
    val payload: PodcastModelCard,
    val cover: AudioSource?,
    val playing: Boolean
): PagerModel.RoundModel() {
    /**
     * No-argument form with id 0, an empty card, no cover and not playing.
     */
    constructor() : this(0L, PodcastModelCard(), null, false)

    /**
     * Episodes render through the podcast row type, the header through its own.
     */
    override val item: PagerItem get() = PodcastViewType
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeItem) return false

        if (episodeId != other.episodeId) return false
        if (payload != other.payload) return false
        if (cover != other.cover) return false
        return playing == other.playing
    }

    /**
     * Folds the four fields together with the multiplier 31, so equal items hash equally. A null
     * cover adds 0 and playing adds 1.
     */
    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + if (playing) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ShowProfileEpisodeModel(episodeId=$episodeId, payload=$payload, url=$cover, isPlaying=$playing)"
    }


}
