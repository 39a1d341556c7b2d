/*
 * Stores a section's show ids as one comma-joined string and rebuilds the list on every read of
 * showIds; equality, hashing and toString compare that string together with type and title.
 */
package app.video.mapping

class VideoExploreShowSection(val type: String,val title: String, val showIdList: String) {

    constructor(type: String,title: String, showIds: List<Long>?) : this(type, title, joinIds(showIds))

    companion object {
        fun joinIds(list: List<Long>?) = list?.joinToString(separator = ",") ?: ""
        // Any unparsable part gives an empty list, and so does an empty string, so a null or empty
        // id list reads back empty; e.g. [3,7] is stored as "3,7" and parsed back to [3,7].
        fun parseIds(ids: String) = try {
            ids.split(",").map { it.toLong() }
        } catch (e: Exception) {
            listOf<Long>()
        }
    }

    val showIds: List<Long> get() =  parseIds(showIdList)


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoExploreShowSection) return false

        if (this.type != other.type) return false
        if (this.title != other.title) return false
        if (showIdList != other.showIdList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + showIdList.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoExploreShowSection(type=$type, title=$title, showIdList=$showIdList)"
    }


}
