/*
 * Maps a server cricket record to a News item and fills missing text fields with empty strings;
 * the two mappers differ only in the type they set.
 */
package cricket

import com.lormeria.sen.data.model.News
import com.lormeria.sen.data.model.server.Cricket

fun Cricket.toNewsItem(i: Int): News {
    val isVideo = mediaType == "video"
    // With no id, the media type followed by the caller's index is used instead, so media type
    // video at index 3 gives video3.
    val newsId = id ?: "${mediaType}${i}"
    return News(
        type = "news",
        id = newsId,
        imageUrl = imageUrl ?: "",
        lengthSec = lengthSec,
        datetime = datetime ?: "",
        headline = headline ?: "",
        url = url ?: "",
        featuredHeadline = featuredHeadline,
        featuredColor = featuredColor,
        isVideo = isVideo,
        oddId = oddId,
        target = target
    )
}

/**
 * isVideo still comes from mediaType, not from the video type set here.
 */
fun Cricket.toVideoItem(i: Int): News {
    val isVideo = mediaType == "video"
    val newsId = id ?: "${mediaType}${i}"
    return News(
        type = "video",
        id = newsId,
        imageUrl = imageUrl ?: "",
        lengthSec = lengthSec,
        datetime = datetime ?: "",
        headline = headline ?: "",
        url = url ?: "",
        featuredHeadline = featuredHeadline,
        featuredColor = featuredColor,
        isVideo = isVideo,
        oddId = oddId,
        target = target
    )
}
