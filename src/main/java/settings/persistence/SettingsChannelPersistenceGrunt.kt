/*
 * Turns server sub-region, radio stream and region-channel data into Room entities and replaces
 * the stored tables with them. Each write method clears its table and then inserts the new list,
 * so a call replaces the data rather than merging into it. persistData runs the sub-region
 * replacement inside a database transaction and logs any exception instead of rethrowing it.
 * insertTodayChannels and insertChannelByRegion run without a transaction or a catch, so their
 * exceptions reach the caller. Per-stream sync payloads are also stored in an unstructured
 * repository, keyed by stream id.
 */
package settings.persistence

import androidx.room.withTransaction

import app.dao.CountryDao
import app.dao.RadioStreamDao
import app.dao.RemoteRegionDao
import app.data.RegionEntity
import app.data.SubRegionEntity
import app.persistence.unstructured.UnstructuredRepository

import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.WarningMessageResponse
import com.lormeria.sen.data.model.server.SubRegion
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.today.domain.TodayRadioStreamResponse

import timber.log.Timber

class SettingsChannelPersistenceGrunt(private val database: AppDatabase,
                                      val radioStreamDao: RadioStreamDao,
                                      private val remoteRegions: RemoteRegionDao,
                                      private val subRegionDao: CountryDao,
                                      private val ferdinandTodaySyncRepository: UnstructuredRepository<TodaySyncResponse>)
{
    suspend fun persistData(subRegions: List<SubRegion>?) {
        try {
            database.withTransaction {
                // If insertSubRegions throws, withTransaction rolls back, so the clear is undone
                // and the old sub-regions remain.
                insertSubRegions(subRegions)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error updating channels tables")
        }
    }

    suspend fun insertTodayChannels(todaySValue: List<TodayRadioStreamResponse>?, warningList: Map<String, WarningMessageResponse>?) {
        // A null list keeps the stored streams, but an empty list clears them all.
        if (todaySValue == null) return
        val streams: List<RadioStream> = todaySValue.map {
            // The warning is null when the map is null or has no entry for this stream id.
            val followersSyncInfo = warningList?.get(it.id)
            // Missing geography is stored as NaN for latitude, longitude and radius, and a missing
            // expat flag becomes false.
            RadioStream(
                id = it.id,
                type = it.type,
                name = it.name,
                description = it.description,
                streamURL = it.streamURL,
                cleanStreamURL = it.cleanStreamURL,
                adTargetParameter = it.adTargetParameter,
                image = it.imageUrl,
                todayImage = it.todayImageUrl,
                phone = it.phone,
                sms = it.sms,
                latitude = it.geography?.latitude ?: Double.NaN,
                longitude = it.geography?.longitude ?: Double.NaN,
                radiusKm = it.geography?.radiusKm ?: Double.NaN,
                mediaID = it.sensic?.mediaID,
                contentID = it.sensic?.contentID,
                warning = followersSyncInfo,
                requireLogin = it.requireLogin,
                requireExpatInOtherRegion = it.requireExpatInOtherRegion ?: false,
                loginIdentifier = it.loginIdentifier ?: "",
                audioPrerollUrl = it.audioPrerollUrl
            )
        }

        // Streams missing from the new response are removed by this clear.
        radioStreamDao.clearStreams()
        radioStreamDao.insertStreams(streams)
        todaySValue.forEach {
            // No put is made for streams without sync data.
            it.sync?.let { sync -> ferdinandTodaySyncRepository.putWithSuffix(sync, it.id) }
        }
    }

    private suspend fun insertSubRegions(subRegions: List<SubRegion>?) {
        // A null list maps to an empty list, so the table ends up empty.
        val res = subRegions?.filterNotNull()?.map {
            SubRegionEntity(
                it.shortName ?: "",
                it.title ?: "",
                it.parentRegion,
                it.id ?: "",
                it.lat ?: Double.NaN,
                it.lon ?: Double.NaN,
                it.radiusKm ?: Double.NaN
            )
        }?.filter {
            // Blank ids and NaN coordinates fail here. For example, lat 52.1 with a missing lon
            // becomes NaN, and the entry is dropped.
            isValidSubRegion(it)
        } ?: listOf()
        subRegionDao.clearCountries()
        subRegionDao.insertCountries(res)
    }

    private fun isValidSubRegion(d: SubRegionEntity) =
        !d.id.isNullOrBlank() && isValidCoordinate(d.radiusKm)
                && isValidCoordinate(d.lat) && isValidCoordinate(d.lon)

    /**
     * NaN fails because any comparison with NaN is false. Zero and ordinary negative coordinates
     * pass.
     */
    private fun isValidCoordinate(value: Double?) = value != null && value > -10_000.0

    suspend fun insertChannelByRegion(channelsByRegionValue: Map<String, List<String?>>?) {
        if (channelsByRegionValue == null) return
        val list = mutableListOf<RegionEntity>()
        channelsByRegionValue.forEach {
            // The index is taken before nulls are skipped, so gaps remain. For example, ["a",
            // null, "b"] stores ("a", 0) and ("b", 2).
            it.value.forEachIndexed { index, channel ->
                if (channel != null) {
                    list.add(
                        RegionEntity(
                            it.key,
                            channel,
                            index
                        )
                    )
                }
            }
        }
        // A null map returned early above, which keeps the old mappings.
        remoteRegions.clearRegions()
        remoteRegions.upsertRegions(list)
    }

}
