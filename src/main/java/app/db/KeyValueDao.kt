/*
 * Stores key-value pairs as SubscriptionTeam rows in subscriptionTeam, with teamName as the key
 * that deletion matches. Inserts use REPLACE, so a clashing primary key overwrites the old row.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.podcast.shows.SubscriptionTeam
import kotlinx.coroutines.flow.Flow

@Dao
abstract  class KeyValueDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(team: SubscriptionTeam)

    @Query("SELECT * FROM subscriptionTeam")
    abstract fun getAll(): Flow<List<SubscriptionTeam>>

    @Query("DELETE FROM subscriptionTeam WHERE teamName = :key")
    abstract suspend fun deleteByKeyCount(key:String):Int

    //插入一个键值对
    suspend fun insertPair(key:String,value:String) {
       insert(SubscriptionTeam(key,value))
    }

    //按键删除
    suspend fun deleteByKey(key:String) {
        // The deleted-row count is discarded, so a missing key deletes nothing and raises no
        // error.
        deleteByKeyCount(key)
    }
}
