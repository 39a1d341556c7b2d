package ads

/**
 * Ad defaults of the video home.
 */
object AdManager {
    /** How many featured cards the video home shows before its ad slot. */
    const val defaultFeaturedLimit = 5
}
