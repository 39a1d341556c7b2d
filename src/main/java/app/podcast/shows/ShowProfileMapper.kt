/*
 * Converts a network show response into a ShowProfile by copying its text fields, splitting the
 * optional on-air block into start, end and days, and using 0 when the id is missing.
 */
package app.podcast.shows

import app.podcast.shows.ShowProfile.Companion.ZERO
import com.lormeria.bardeen.feature.telvilia.domain.network.ShowProfileResponse

/**
 * A missing sort order becomes 1000, so such shows sort after any with a smaller order.
 */
internal fun ShowProfileResponse.toShowProfile() = ShowProfile(
    showId = id ?: ZERO.toLong(),
    sortOrder = sortOrder ?: 1000,
    title = title,
    subtitle = subtitle,
    description = description,
    heroImageUrl = heroImageUrl,
    imageUrl = imageUrl,
    airTimeStart = onAirTime?.start,
    airTimeEnd = onAirTime?.end,
    airTimeWeekDay = onAirTime?.days,
    supportsTalk = supportsTalk,
    baseShowId = baseShowId,
    pushNotificationTopic = pushNotificationTopic
)

/**
 * Sort order is taken from the response, then fallbackSortOrder, then 1000; for example, a null
 * response order with fallback 5 gives 5.
 */
internal fun ShowProfileResponse.toShowProfileWithSortOrder(fallbackSortOrder: Long?) = ShowProfile(
    showId = id ?: ZERO.toLong(),
    sortOrder = sortOrder ?: fallbackSortOrder ?: 1000,
    title = title,
    subtitle = subtitle,
    description = description,
    heroImageUrl = heroImageUrl,
    imageUrl = imageUrl,
    airTimeStart = onAirTime?.start,
    airTimeEnd = onAirTime?.end,
    airTimeWeekDay = onAirTime?.days,
    supportsTalk = supportsTalk,
    baseShowId = baseShowId,
    pushNotificationTopic = pushNotificationTopic
)
