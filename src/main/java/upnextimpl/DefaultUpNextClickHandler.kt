package upnextimpl

import app.audio2.AudioSource
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import playlist.PlaylistItem
import upnext.UpNextClickEvent
import upnext.UpNextClickHandler
import upnext.UpNextItemClick
import upnext.UpNextSeeAllClick

/**
 * With the playlist feature on, a tapped item goes to [onEvent] (it is played); with it off the
 * tap goes to [onClick] like "see all" (the up-next screen opens).
 */
class DefaultUpNextClickHandler(
    private val onClick: (UpNextClickEvent) -> Unit,
    private val onEvent: (UpNextClickEvent) -> Unit,
    private val isPlaylistFeatureOn: Boolean,
) : UpNextClickHandler() {
    override val spanCount: Int = 1
    override val enabled: Boolean = true

    override val onItemClick: (ClickPayload) -> Unit = { payload ->
        val source = (payload as? ClickPayloadContentUrl)?.payload as? AudioSource.Audio
        val event = UpNextItemClick(source?.let { PlaylistItem.Content(it) })
        if (isPlaylistFeatureOn) onEvent(event) else onClick(event)
    }

    override val onSeeAllClick: (ClickPayload) -> Unit = { onClick(UpNextSeeAllClick) }
}
