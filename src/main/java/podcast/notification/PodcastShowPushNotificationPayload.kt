/*
 * Holds the fields of a podcast show push message and builds one from raw push data.
 */
package podcast.notification

import app.notification.NotificationPayload

data class PodcastShowPushNotificationPayload(
    val title: String?,
    val text: String?,
    val bigText: String?,
    val imgUrl: String?,
    val podcastShowId: Long?,
) : NotificationPayload() {

    /**
     * Computed on first read and then kept: id 42 gives "podcast_42", and a null id gives "other".
     */
    val analyticsName: String by lazy {
        when {
            hasPodcastShowId() -> {
                "podcast_$podcastShowId"
            }
            else -> {
                "other"
            }
        }
    }


    fun hasPodcastShowId(): Boolean = podcastShowId != null

    companion object {

        // Both the short and the expanded text come from the "body" entry.
        fun fromPushData(data: Map<String, String?>): PodcastShowPushNotificationPayload? {
            // Returns null when the built payload has no podcastShowId, so callers only get
            // payloads that can open a show.
            return PodcastShowPushNotificationPayload(
                title = getValue("title", data),
                text = getValue("body", data),
                bigText = getValue("body", data),
                imgUrl = getValue<String>("imageUrl", data),
                podcastShowId = getValue("podcastShowId", data),
            ).takeIf { it.hasPodcastShowId() }
        }
    }
}
