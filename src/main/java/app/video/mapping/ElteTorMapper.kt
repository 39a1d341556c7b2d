package app.video.mapping

import com.lormeria.maxwell.feature.video.domain.network.ElteTorResponse

/**
 * A missing id becomes 0.
 */
fun ElteTorResponse.toElteTor() =
    ElteTor(
        showId = id ?: 0,
        title = title,
        subtitle = subtitle,
        description = description,
        heroImageUrl = heroImageUrl,
        imageUrl = imageUrl,
        airTimeStart = onAirTime?.start,
        airTimeEnd = onAirTime?.end,
        airTimeWeekDay = onAirTime?.days,
        backgroundImageUrl = backgroundImageUrl,
    )
