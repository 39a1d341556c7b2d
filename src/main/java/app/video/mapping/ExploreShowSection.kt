/*
 * Turns a possibly null explore response into a section, giving null for null input and an empty
 * title when missing.
 */
package app.video.mapping

import com.lormeria.maxwell.feature.video.domain.network.ExploreShowsResponse

internal fun ExploreShowsResponse?.toShowSection(type: String) =
    this?.let { response ->
        VideoExploreShowSection(
            type = type,
            title = response.title ?: "",
            showIds = response.shows
        )
    }
