package upnext

import playlist.PlaylistItem

/** What a tap on the up-next view asks for. */
sealed class UpNextClickEvent

/** A tap on an up-next item; the item is null when the view holds no playlist. */
data class UpNextItemClick(val item: PlaylistItem?) : UpNextClickEvent()

/** A tap on "see all": open the up-next screen. */
object UpNextSeeAllClick : UpNextClickEvent()
