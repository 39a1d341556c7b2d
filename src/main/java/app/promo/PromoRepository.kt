/*
 * Reads and writes promo data through two sources, the promo list for an id and the per-promo
 * print record, with dates kept as local-date strings.
 */
package app.promo

import app.dao.RadioStreamDao
import app.repository.PodcastListSource
import app.repository.ShowRepository
import app.promo2.PromoEntity
import app.promo2.PromoPrintEntity
import com.lormeria.sen.promo.domain.db.PromoDatabase
import org.threeten.bp.LocalDate

class PromoRepository(
    private val promoDb: PromoDatabase,
    private val promoDao: PodcastListSource,
    private val promoPrintDao: ShowRepository,
    private val radioStreamDao: RadioStreamDao,
) {

    suspend fun getPromoPrintData(promoId: String): PromoPrintEntity {
        // When no print record is stored yet, a fresh one keyed by the id and stamped with today's
        // date is returned but not saved.
        return promoPrintDao.fetchShow(promoId) ?: PromoPrintEntity(promoId, getCurrentTime())
    }

    suspend fun getPromoList(promoId: String): List<PromoEntity> {
        return promoDao.fetchEpisodes(promoId)
    }

    fun getCurrentTime(): String {
        return LocalDate.now().toString()
    }

    suspend fun savePromoPrintData(promoPrint: PromoPrintEntity) {
        promoPrintDao.saveShow(promoPrint)
    }
}
