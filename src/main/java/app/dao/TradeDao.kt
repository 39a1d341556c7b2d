/*
 * Room access to the trades table: a bulk insert that replaces rows with conflicting keys, and a
 * full clear.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lormeria.sen.data.model.Trade

@Dao
interface TradeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrades(trades: List<Trade>)

    @Query("delete from trades")
    fun clearTrades()
}
