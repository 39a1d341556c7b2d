package ads

/**
 * Ad settings of the video home.
 */
object AdSettings {
    /** How many show sections the video home shows around its ad slot. */
    const val defaultMaxShows = 6
}
