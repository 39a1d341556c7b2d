/*
 * Holds one show episode or live stream with defaults already applied; its type constants also
 * drive VideoFeatured's type checks.
 */
package app.video.mapping

data class ShowVideo(
    val mediaId: String,
    val type: String,
    val showId: Long?,
    val mediaUrl: String,
    val title: String,
    val imageUrl: String,
    val preRollAdUrl: String?,
    val showName: String,
    val durationSeconds: Long,
    val broadcastTimeEpochSeconds: Long?,
    val broadcastTime: String,
    val featuredLabelColor: String
) {
    /**
     * True only when type is exactly "live".
     */
    val isLive: Boolean get() = ShowVideo.TYPE_LIVE.equals(type)

    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_LIVE = "live"
        const val TYPE_SHOW = "show"
        const val ZERO = 0
    }
}
