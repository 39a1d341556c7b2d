package app.playback3

/**
 * Ids and extra keys used by the media browser.
 */
object MediaBrowserKeys {
internal val ROOT_ID = "/"


/**
 * This is the extra key that media browser clients read to learn whether search is supported.
 */
internal val SEARCH_SUPPORTED_KEY = "android.media.browse.SEARCH_SUPPORTED"
internal val RECENT_ID = "__RECENT__"
}
