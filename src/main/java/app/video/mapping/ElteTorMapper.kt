package app.video.mapping

import com.lormeria.maxwell.feature.video.domain.network.ElteTorResponse

/**
 * A missing id becomes 0; the response's heroImageUrl feeds imageUrl while its imageUrl feeds
 * profilePictureUrl.
 */
fun ElteTorResponse.toElteTor() =
    ElteTor(
        id = id ?: 0,
        title = title,
        subtitle = subtitle,
        description = description,
        imageUrl = heroImageUrl,
        profilePictureUrl = imageUrl,
        onAirTimeStart = onAirTime?.start,
        onAirTimeEnd = onAirTime?.end,
        onAirTimeDays = onAirTime?.days,
        bannerImageUrl = backgroundImageUrl,
    )
