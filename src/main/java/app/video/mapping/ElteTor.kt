/*
 * Holds a show's details, where only the id is required, plus an empty companion object.
 */
package app.video.mapping

data class ElteTor(
    val showId: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val heroImageUrl: String?,
    val imageUrl: String?,
    val airTimeStart: String?,
    val airTimeEnd: String?,
    val airTimeWeekDay: String?,
    val backgroundImageUrl: String?
) {
    companion object
}
