/*
 * Picks at most one promo to display and marks it printed, or dismisses a promo; all print data is
 * read and written through the repository, with today's date as the current time.
 */
package app.promo

import app.dao.RadioStreamDao
import app.promo2.PromoEntity
import app.promo2.PromoPrintEntity
import app.promo2.canShowPromo
import app.promo2.recordPromoPrint
import com.lormeria.sen.data.model.RadioStream

class PromoUseCase(private val promoRepository: PromoRepository, private val radioStreamDao: RadioStreamDao) {

    fun rollChance(chance: Int): Boolean {
        // Math.random() lies in [0, 1), so the value lies in [0, 100); chance 0 never passes, 100
        // or more always passes, and 30 passes about 30% of the time.
        val random = Math.random() * 100f
        return random < chance
    }

    suspend fun dismissPromo(promoId: String?) {
        if (promoId == null) return
        val promoPrintData = promoRepository.getPromoPrintData(promoId)
        promoRepository.savePromoPrintData(promoPrintData.copy(isActive = false))
    }

    suspend fun getPromo(promoId: String): PromoEntity? {
        val promoList = promoRepository.getPromoList(promoId)
        val promoSeq = promoList.map {
            it to promoRepository.getPromoPrintData(it.promoId)
        }.filter { (promo, promoPrintData) ->
            canShowPromo(
                promoPrint = promoPrintData,
                promo = promo,
                currentTime = promoRepository.getCurrentTime()
            )
        }
        // lastOrNull on a list walks from the end, rolling each eligible promo's own percentage
        // until one passes; if none is eligible or none passes, nothing is marked.
        val (promo, printData) = promoSeq.lastOrNull { (promo, _) -> rollChance(promo.printPercentage) } ?: return null
        markPromoShown(printData)
        return promo
    }

    suspend fun getRadioStream(streamId: String?): RadioStream? {
        return radioStreamDao.getStream(streamId ?: "")
    }

    suspend fun markPromoShown(promoPrint: PromoPrintEntity) {
        val newPrintData = recordPromoPrint(
            promoPrint,
            promoRepository.getCurrentTime()
        )
        promoRepository.savePromoPrintData(newPrintData)
    }
}
