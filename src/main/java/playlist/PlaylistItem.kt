package playlist

import app.audio2.AudioSource

/** An entry of the up-next list: [Content] carries the playlist positioned at the tapped item. */
sealed class PlaylistItem {
    data class Content(val source: AudioSource.Audio) : PlaylistItem()
}
