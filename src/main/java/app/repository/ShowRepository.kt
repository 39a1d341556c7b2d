/*
 * Declares a suspending fetch and save of a PromoPrintEntity; the fetch may return null.
 */
package app.repository

import app.promo2.PromoPrintEntity

interface ShowRepository {

    suspend fun fetchShow(showUId: String): PromoPrintEntity?
    suspend fun saveShow(show: PromoPrintEntity)
}
