/*
 * Holds one region's video section, storing its media ids as one comma-joined string and deriving
 * the list when read.
 */
package app.video.mapping

data class VideoShowSection(
    val regionId: String,
    val title: String,
    val mediaIdsList: String,
    val sortOrder: Int,
) {
    constructor(
        regionId: String,
        title: String,
        mediaIdsList: List<String>,
        sortOrder: Int
    ): this(
        regionId = regionId,
        title = title,
        mediaIdsList = IdListConverter.join(ids = mediaIdsList),
        sortOrder = sortOrder,
    )

    /**
     * Recomputed on each read; ids that contain commas would not split back into the same list.
     */
    val mediaIds: List<String>
        get() = IdListConverter.split(ids = mediaIdsList)

    // Stores the media ids as a single comma separated string.
    companion object IdListConverter {
        // A null list becomes an empty string; for example, ["a","b"] joins to "a,b".
        fun join(ids: List<String>?) = ids?.joinToString(",").orEmpty()

        fun split(ids: String): List<String> =
            try {
                ids.split(",")
            } catch (e: Exception) {
                emptyList()
            }
    }
}
