/*
 * Holds one show's display text, images, air times and push topic, filled by the
 * ShowProfileResponse mappers; ZERO is the show id they use when a response has no id.
 */
package app.podcast.shows

data class ShowProfile internal constructor(
    val showId: Long,
    val sortOrder: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val heroImageUrl: String?,
    val imageUrl: String?,
    val airTimeStart: String?,
    val airTimeEnd: String?,
    val airTimeWeekDay: String?,
    val supportsTalk: Boolean?,
    val baseShowId: String?,
    val pushNotificationTopic: String?,
) {
    companion object {
        const val ZERO = 0
    }
}
