/*
 * Models what can be played as a closed set: a radio channel holding a stream, or a podcast
 * holding its notification extra.
 */
package app.playable

import app.podcast.showprofile.PodcastAudioNotificationExtra
import com.lormeria.sen.data.model.RadioStream

sealed class PlayableItem {
    data class Channel(val radioStream: RadioStream) : PlayableItem() {
        /**
         * Returns the same object as radioStream.
         */
        val stream: RadioStream get() = radioStream
    }
    data class Podcast(val podcast: PodcastAudioNotificationExtra) : PlayableItem()
}
