/*
 * Records one featured media id for a region at its position.
 */
package app.video.mapping

data class VideoTodayFeatured(
    val regionId: String,
    val mediaId: String,
    val order: Int,
)
