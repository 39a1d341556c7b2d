/*
 * Maps each Trade to content values keyed by column name and passes the list to replaceAll for the
 * trade table, while clearTrades empties that table; this DAO offers no reads.
 */
package app.dao

import androidx.core.content.contentValuesOf
import androidx.room.RoomDatabase
import com.lormeria.sen.data.model.Trade

/** TradeDao over the `trade` table of AppDatabase. */
class TradeDao_Impl(private val db: RoomDatabase) : TradeDao {

    override fun insertTrades(trades: List<Trade>) {
        db.replaceAll("trade", trades.map {
            // Each key must match a trade column name exactly, and all eleven fields are written
            // on every insert.
            contentValuesOf(
                "id" to it.id, "type" to it.type, "imageUrl" to it.imageUrl, "lengthSec" to it.lengthSec,
                "datetime" to it.datetime, "headline" to it.headline, "url" to it.url,
                "featuredHeadline" to it.featuredHeadline, "featuredColor" to it.featuredColor,
                "oddId" to it.oddId, "target" to it.target
            )
        })
    }

    override fun clearTrades() = db.deleteAll("trade")

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
