/*
 * Turns podcast network responses into the local entities: episodes, categories, featured entries
 * and per-region onboarding suggestions. Each function is independent and shares no state. A
 * missing numeric id becomes 0, and show id lists are merged through ShowSection.joinShowIds.
 */
package shows

import app.podcast.shows.CategoryEntity
import app.podcast.shows.FeaturedEntry
import app.podcast.shows.OnboardingSuggestion
import app.podcast.shows.ShowEpisode
import app.podcast.shows.ShowSection
import com.lormeria.bardeen.feature.telvilia.domain.network.CategoryResponse
import com.lormeria.bardeen.feature.telvilia.domain.network.EpisodesResponse
import com.lormeria.bardeen.feature.telvilia.domain.network.PodcastV2FeaturedResponse
import org.threeten.bp.Instant
import timber.log.Timber
import java.util.Locale

/**
 * Maps a feed episode; an unparseable broadcast time leaves broadcastTimeEpochSeconds null.
 */
fun toShowEpisode(response: EpisodesResponse, showName: String?): ShowEpisode {
    // The time is read as an ISO-8601 instant, so 2021-03-01T10:00:00Z gives 1614592800; a null
    // time skips parsing and gives null.
    val broadcastEpochSeconds = try {
        response.broadcastTime?.let { Instant.parse(it).epochSecond }
    } catch (e: Exception) {
        // A parse failure is logged and swallowed, so one bad time never drops the episode.
        Timber.e(e, "While parsing podcast episode time")
        null
    }
    // A missing duration gives 0, missing eligibility counts as eligible, and offlineUrl always
    // starts null.
    return ShowEpisode(
        episodeId = response.episodeId ?: 0,
        showId = response.showId ?: 0,
        url = response.url,
        offlineUrl = null,
        title = response.title,
        imageUrl = response.imageUrl,
        showName = showName,
        durationSeconds = response.durationSeconds ?: 0,
        broadcastTimeEpochSeconds = broadcastEpochSeconds,
        isEligibleForMyEpisodes = response.isEligibleForMyEpisodes ?: true
    )
}

/**
 * A missing category id becomes 0.
 */
fun toCategory(response: CategoryResponse) = CategoryEntity(
    categoryId = response.categoryId ?: 0,
    title = response.title,
    imageUrl = response.imageUrl,
    showIdList = ShowSection.joinShowIds(response.showIdList)
)

/** The position in the feed becomes the sort order. */
fun toFeatured(response: PodcastV2FeaturedResponse, position: Int) = FeaturedEntry(
    showId = response.showId ?: 0,
    episodeId = response.episodeId ?: 0,
    type = response.type,
    sortOrder = position,
    title = response.title.orEmpty(),
    subtitle = response.subtitle.orEmpty(),
    imageUrl = response.imageUrl.orEmpty(),
    label = response.featuredLabel.orEmpty(),
    labelBackgroundColor = response.featuredLabelColor
)

/** One suggestion row per region, the region key lowercased like the sections'. */
fun toOnboarding(suggestions: Map<String, List<Long>>) = suggestions.map { (region, showIds) ->
    OnboardingSuggestion(
        regionId = region.lowercase(Locale.UK),
        showIdList = ShowSection.joinShowIds(showIds)
    )
}
