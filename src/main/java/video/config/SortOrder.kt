package video.config

/**
 * Order of a show's videos on its profile.
 */
object SortOrder {
    /** Newest broadcast first. */
    const val LATEST = 0
}
