/*
 * Holds one featured item with defaults applied; type stays nullable, so isVideo, isLive and
 * isShow are all false for a null or unknown type, and at most one is ever true.
 */
package app.video.mapping

data class VideoFeatured(
    val mediaId: String,
    val showId: Long?,
    val type: String?,
    /** key of the region map the item was listed under */
    val regionId: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val mediaUrl: String,
    val preRollAdUrl: String?,
    val label: String,
    val start: Long,
    val end: Long,
    val labelBackgroundColor: String,
    val autoPlay: Boolean,
    val showLiveIndicator: Boolean
) {
    val isVideo: Boolean
        get() = ShowVideo.TYPE_VIDEO.equals(type)

    val isLive: Boolean
        get() = ShowVideo.TYPE_LIVE.equals(type)

    val isShow: Boolean
        get() = ShowVideo.TYPE_SHOW.equals(type)
}
