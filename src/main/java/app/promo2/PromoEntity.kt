/*
 * One promo's texts, channel ids and view caps, which canShowPromo checks print counts against.
 */
package app.promo2

data class PromoEntity(
    val promoId: String,
    val targetChannelId: String,
    val channelId: String,
    val title: String?,
    val subtitle: String?,
    val ctaLabel: String?,
    val maximumViewsPerDay: Int,
    val maximumViewsTotal: Int,
    val printPercentage: Int,
    val promotedChannelImageUrl: String?,
)
