/*
 * Declares a suspending fetch of the promo entities listed for a show id.
 */
package app.repository

import app.promo2.PromoEntity

interface PodcastListSource {
    suspend fun fetchEpisodes(showId: String): List<PromoEntity>
}
