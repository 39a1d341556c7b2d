/*
 * Fetches the today feed synchronously and, on a successful response, spreads it across several
 * stores: the raw body in a repository, flattened section rows, per-channel insertion counts,
 * channel settings and match-day settings. fetchAndPersistToday turns the outcome into a
 * WorkManager result, which is success only when the call succeeds and no write throws. Each table
 * is replaced by clearing and inserting inside one transaction. Settings come from the first
 * section that carries the relevant non-null field.
 */
package app.today

import androidx.room.withTransaction
import androidx.work.ListenableWorker
import app.dao.SafeInsertionCountDao as RadioStreamsSafeInsertionCountDao
import app.dao.TodaySectionsDao
import app.fixture.config.FixtureConfiguration
import timber.log.Timber
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount
import com.lormeria.sen.data.model.TodaySections
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.evlario.sen.today.domain.FerdinandTodaySectionResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import settings.persistence.SettingsChannelPersistenceGrunt
import settings.persistence.SettingsNextMatchPersistenceGrunt

class TodayGrunt(
        private val appDatabase: AppDatabase,
        private val todayApiService: TodayFeedApi,
        private val todaySectionsDao: TodaySectionsDao,
        private val radioStreamsSafeInsertionCountDao: RadioStreamsSafeInsertionCountDao,
        private val ferdinandPreferences: FerdinandPreferences,
        private val senFixtureConfiguration: FixtureConfiguration,
        private val settingsChannelPersistenceGrunt: SettingsChannelPersistenceGrunt,
        private val nextMatchPersistenceGrunt: SettingsNextMatchPersistenceGrunt,
        private val todayRepository: UnstructuredRepository<FerdinandTodayResponse>
) {
    /**
     * Only the first section with a non-null channelsSafeInsertionCount is used, and later ones
     * are ignored; when none exists, the stored counts are left as they are.
     */
    private fun insertRadioStreamCounts(todaySectionResponses: List<FerdinandTodaySectionResponse?>?) {
        todaySectionResponses
                ?.firstOrNull {
                    it?.channelsSafeInsertionCount != null
                }
                ?.channelsSafeInsertionCount
                ?.map {
                    // The stored count is the response value plus one, so 4 becomes 5, and a null
                    // value becomes 0.
                    RadioStreamsSafeInsertionCount(it.key, it.value?.plus(1) ?: 0)
                }
                ?.apply {
                    // Clearing and inserting share one transaction, so a failed insert also rolls
                    // back the clear.
                    appDatabase.runInTransaction {
                        radioStreamsSafeInsertionCountDao.clearCounts()
                        radioStreamsSafeInsertionCountDao.insertCounts(this)
                    }
                }
    }

    /**
     * Flattens every section into TodaySections rows, keeping the section's position.
     */
    private fun storeTodaySections(todaySectionResponses: List<FerdinandTodaySectionResponse?>?) {
        // The block is null only when the section list is null, which leaves existing rows
        // untouched; an empty list produces no rows and still clears the table.
        val transactionBlock = todaySectionResponses?.let {
            val sections = mutableListOf<List<TodaySections>>()

            // The index counts every entry, null sections included, so stored positions can skip
            // numbers when a section yields no rows.
            it.forEachIndexed { index, todaySectionResponse ->
                val results = if (todaySectionResponse?.type == "breaking") {
                    // Breaking sections give one row per item key, with the item title, or "" when
                    // the title is null.
                    todaySectionResponse.items?.map {
                        TodaySections(todaySectionResponse.type, it.key,
                                it.value?.title ?: "", index)
                    }
                }
                else if (todaySectionResponse?.type == "ad") {
                    // An ad section always yields exactly one row, even when adItems is null,
                    // keyed "" so that every region's section query reads it.
                    mapOf("" to todaySectionResponse.adItems).map {
                        TodaySections(it.value?.type ?: "", it.key,
                                it.value?.target ?: "", index)

                    }
                }
                else {
                    // Other sections give one row per title entry, with a null type stored as "";
                    // a section with a null title adds no rows.
                    todaySectionResponse?.title?.map {
                        TodaySections(todaySectionResponse.type ?: "", it.key,
                                it.value, index)
                    }
                }
                results?.apply { sections.add(this) }
            }

            sections.flatten()
        }

        if (transactionBlock != null) {
            appDatabase.runInTransaction {
                todaySectionsDao.clearSections()
                todaySectionsDao.insertSections(transactionBlock)
            }
        }
    }

    fun fetchAndPersistToday(): ListenableWorker.Result {
        // execute blocks the calling thread, and an exception it throws is outside the try below,
        // so it reaches the caller.
        val response = todayApiService.fetchToday().execute()
        if (response.isSuccessful) {
            try {
                persistData(response)
                return ListenableWorker.Result.success()
            } catch (e: Exception) {
                Timber.e(e, "Error updating today tables")
                return ListenableWorker.Result.failure()
            }
        }

        // A non-successful HTTP response is reported as failure too.
        return ListenableWorker.Result.failure()
    }

    private fun persistData(response: Response<FerdinandTodayResponse>) {
        // Writes run on the IO dispatcher, and this blocks until every write finishes, so errors
        // reach the caller.
        runBlocking(Dispatchers.IO) {
            // The body is stored before sections are processed and may be null.
            todayRepository.put(response.body())
            val todayResponseSections = response.body()?.todaySectionResponses

            storeTodaySections(todayResponseSections)
            insertRadioStreamCounts(todayResponseSections)

            val settingsChannelsResponse = todayResponseSections
                    ?.firstOrNull {
                        it?.radioStreams != null
                    }

            // The row count and both channel inserts come from the same first section with
            // non-null radioStreams.
            settingsChannelsResponse?.apply {
                this.streamTilesRowCount?.let {
                    ferdinandPreferences.setRowCountLiveStreams(it.toInt())
                }
                // withTransaction suspends inside the blocking scope, so both channel inserts
                // commit or roll back together.
                appDatabase.withTransaction {
                    settingsChannelPersistenceGrunt.insertTodayChannels(
                            this.radioStreams,
                            this.warningMessagesByChannel)
                    settingsChannelPersistenceGrunt.insertChannelByRegion(this.channelsByRegion)
                }
            }

            val matchDayRadioResponse = todayResponseSections
                    ?.firstOrNull {
                        it?.matchDayOddsBlackoutInterval != null
                    }
            matchDayRadioResponse?.apply {
                // The first section with a non-null blackout interval supplies both the blackout
                // period and the next matches.
                senFixtureConfiguration.setBlackoutPeriod(matchDayOddsBlackoutInterval)
                nextMatchPersistenceGrunt.persistData(
                        this.matchDayNextMatches
                )
            }
        }
    }
}
