/*
 * Stores radio streams in remote_channel and reads them back by region through the remote_region
 * join table. Writes run inside write transactions through CoroutinesRoom.execute. Region reads
 * are Flows that query again whenever either table changes, while getStream is a one-off suspend
 * lookup. Every read maps its rows through stream, which rebuilds the nested warning and the
 * boolean flags from flat columns.
 */
package app.dao

import android.database.Cursor
import androidx.core.content.contentValuesOf
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.WarningMessageResponse
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * RadioStreamDao over AppDatabase's `remote_channel` table. A region's streams are the channels
 * `remote_region` lists under that region key (state or sub-region), in their listed order.
 */
class RemoteChannelDaoImpl(private val db: RoomDatabase) : RadioStreamDao {

    override suspend fun insertStreams(streams: List<RadioStream>) {
        CoroutinesRoom.execute(db, true, Callable {
            // Flags are stored as 1 or 0, and a null requireExpatInOtherRegion stays SQL NULL, so
            // all three of its states survive. The warning is spread over the title, text and
            // color columns.
            db.replaceAll("remote_channel", streams.map {
                contentValuesOf(
                    "id" to it.id, "type" to it.type, "name" to it.name, "description" to it.description,
                    "streamURL" to it.streamURL, "cleanStreamURL" to it.cleanStreamURL,
                    "adTargetParameter" to it.adTargetParameter, "image" to it.image, "todayImage" to it.todayImage,
                    "phone" to it.phone, "sms" to it.sms, "latitude" to it.latitude, "longitude" to it.longitude,
                    "radiusKm" to it.radiusKm, "mediaID" to it.mediaID, "contentID" to it.contentID,
                    "requireLogin" to if (it.requireLogin) 1 else 0,
                    "requireExpatInOtherRegion" to it.requireExpatInOtherRegion?.let { b -> if (b) 1 else 0 },
                    "loginIdentifier" to it.loginIdentifier, "audioPrerollUrl" to it.audioPrerollUrl,
                    "title" to it.warning?.title, "text" to it.warning?.text, "color" to it.warning?.color
                )
            })
        })
    }

    override suspend fun clearStreams() {
        // Only channel rows are deleted; remote_region keeps its entries, so region joins return
        // nothing for those ids until new streams are inserted.
        CoroutinesRoom.execute(db, true, Callable { db.deleteAll("remote_channel") })
    }

    override fun getStreamsByRegion(region: String): Flow<List<RadioStream>> = streamsOf(region)

    /**
     * Country and region lookups run the same query, because both keys are matched against
     * remote_region.region.
     */
    override fun getStreamsByCountry(country: String): Flow<List<RadioStream>> = streamsOf(country)

    /** The sub-region's channels when it has a list of its own, else the state's. */
    override fun getStreamsByRegionAndLanguage(country: String, region: String): Flow<List<RadioStream>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("remote_channel", "remote_region"), Callable {
            // The subquery returns region only when remote_region has it (compared without case);
            // otherwise COALESCE falls back to country. Example: region "north" with no rows and
            // country "west" lists west's channels.
            db.queryList(
                "$REGION_STREAMS COALESCE((SELECT region FROM remote_region WHERE region = ? COLLATE NOCASE LIMIT 1), ?) COLLATE NOCASE ORDER BY r.ind",
                arrayOf(region, country), ::stream
            )
        })

    override suspend fun getStream(id: String): RadioStream? =
        CoroutinesRoom.execute(db, false, Callable {
            db.queryList("SELECT * FROM remote_channel WHERE id = ? LIMIT 1", arrayOf(id), ::stream).firstOrNull()
        })

    private fun streamsOf(region: String): Flow<List<RadioStream>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("remote_channel", "remote_region"), Callable {
            // ORDER BY r.ind keeps the order in which the region lists its channels; a channel
            // listed twice for one region appears twice.
            db.queryList("$REGION_STREAMS ? COLLATE NOCASE ORDER BY r.ind", arrayOf(region), ::stream)
        })

    private fun stream(c: Cursor): RadioStream {
        // A warning is built only when at least one of its three columns is non-null, so a stream
        // saved without a warning reads back with null.
        val warning = if (c.string("title") == null && c.string("text") == null && c.string("color") == null) null
        else WarningMessageResponse(c.string("title"), c.string("text"), c.string("color"))
        // id, name and loginIdentifier are asserted non-null; a row where any of them is NULL
        // throws NullPointerException while mapping.
        return RadioStream(
            id = c.string("id")!!, type = c.string("type"), name = c.string("name")!!,
            description = c.string("description"), streamURL = c.string("streamURL"),
            cleanStreamURL = c.string("cleanStreamURL"), adTargetParameter = c.string("adTargetParameter"),
            image = c.string("image"), todayImage = c.string("todayImage"), phone = c.string("phone"),
            sms = c.string("sms"), latitude = c.double("latitude"), longitude = c.double("longitude"),
            radiusKm = c.double("radiusKm"), mediaID = c.string("mediaID"), contentID = c.string("contentID"),
            warning = warning, requireLogin = c.long("requireLogin") != 0L,
            requireExpatInOtherRegion = c.long("requireExpatInOtherRegion")?.let { it != 0L },
            loginIdentifier = c.string("loginIdentifier")!!, audioPrerollUrl = c.string("audioPrerollUrl")
        )
    }

    companion object {
        /**
         * Ends at the comparison operator so that each caller appends the region operand, either a
         * bound parameter or the COALESCE subquery.
         */
        private const val REGION_STREAMS =
            "SELECT c.* FROM remote_channel c INNER JOIN remote_region r ON r.channel = c.id WHERE r.region ="

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
