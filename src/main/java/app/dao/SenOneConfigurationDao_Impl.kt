/*
 * Keeps the SEN One configuration in sen_one_configuration. insertConfiguration writes a row that
 * replaces any row it clashes with, getConfiguration reads the first row back, and
 * clearConfiguration empties the table. The prompt is stored as JSON text through Moshi, and the
 * reminder flag as 1 or 0.
 */
package app.dao

import androidx.core.content.contentValuesOf
import androidx.room.RoomDatabase
import com.lormeria.sen.data.db.model.NowPlayingPrompt
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import com.squareup.moshi.Moshi
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable

/**
 * SenOneConfigDao over the `sen_one_configuration` table of AppDatabase; the now-playing prompt
 * is kept as its JSON.
 */
class SenOneConfigurationDao_Impl(private val db: RoomDatabase) : SenOneConfigDao {

    /**
     * One adapter serves both writing and reading; a null prompt is stored as SQL NULL and is
     * skipped when read back.
     */
    private val promptAdapter = Moshi.Builder().build().adapter(NowPlayingPrompt::class.java)

    /**
     * Runs on the calling thread in its own transaction, unlike the suspending read.
     */
    override fun insertConfiguration(configuration: SenOneConfigurationEntity) {
        db.replaceAll("sen_one_configuration", listOf(contentValuesOf(
            "nowPlayingPrompt" to configuration.nowPlayingPrompt?.let(promptAdapter::toJson),
            "reminderFunctionalityEnabled" to if (configuration.reminderFunctionalityEnabled) 1 else 0
        )))
    }

    override suspend fun getConfiguration(): SenOneConfigurationEntity? =
        CoroutinesRoom.execute(db, false, Callable {
            // LIMIT 1 together with firstOrNull returns null when the table is empty.
            db.queryList("SELECT * FROM sen_one_configuration LIMIT 1", emptyArray()) {
                SenOneConfigurationEntity(
                    it.string("nowPlayingPrompt")?.let(promptAdapter::fromJson),
                    it.long("reminderFunctionalityEnabled") != 0L
                )
            }.firstOrNull()
        }) as SenOneConfigurationEntity?

    override fun clearConfiguration() = db.deleteAll("sen_one_configuration")

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
