/*
 * Stores one upcoming match with odds and two broadcasts in an in-memory Room database, marks it
 * active, then builds the real repository and use case over that DAO and checks the single model
 * that nextMatches emits. The fake region DAO gives every region the single channel "sen-track",
 * and the fake logo repository builds a URL from whatever id it is handed. Together they show that
 * the broadcast picked is the one on the region's channel rather than the first in the list, and
 * that its logo is looked up by channel id. The emission comes from background work, so the test
 * idles the main looper in a bounded loop before asserting.
 */
package app.nextmatch

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dao.RemoteRegionDao
import app.data.RegionEntity
import app.fixture.ActiveMatch
import app.fixture.format.FixtureDateFormatterUtil
import app.sync.SyncPolicy
import app.time2.AndroidClockFormat
import com.lormeria.bardeen.feature.fixture.domain.data.db.FixtureDatabase
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixturesResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.NextMatchOddsResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.TeamOdds
import feature.fixture.nextmatch.NextMatchListModel
import fixture.detail.broadcast.BroadcastImageRepository
import fixture.worker.FixtureNextMatchGrunt
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NextMatchBroadcastUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because the test thread writes and reads the database while
     * it also drives the main looper.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, FixtureDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Each test instance builds its own in-memory database, so closing it here drops all stored
     * rows.
     */
    @After
    fun tearDown() = db.close()

    /** The channels of every region are "sen-track" only. */
    private val regions = object : RemoteRegionDao {
        override suspend fun insertRegions(regions: List<RegionEntity>) = Unit
        override suspend fun upsertRegions(regions: List<RegionEntity>) = Unit
        override suspend fun clearRegions() = Unit
        // The query comes back as the region's first field, so any lookup finds a region whose
        // only channel is "sen-track".
        override suspend fun getRemoteRegions(query: String) = listOf(RegionEntity(query, "sen-track", 0))
    }

    private val logos = object : BroadcastImageRepository {
        // This flow completes without emitting, so the broadcast in the model can only come from
        // the broadcasts saved with the match.
        override fun getBroadcasts(matchId: String) = emptyFlow<List<FixturesResponse.BroadcastResponse>?>()
        override suspend fun getLogoUrl(matchId: String) = "https://logos/$matchId.png"
    }

    @Test
    fun nextMatchShowsTheFirstChannelBroadcastingInTheRegion() {
        runBlocking {
            // "sen-nz" is listed before "sen-track", so picking the first broadcast regardless of
            // region would fail the channel assertion.
            FixtureNextMatchGrunt(db, db.nextMatchOddsDao()).saveNextMatches(listOf(NextMatchOddsResponse(
                matchId = "m1", matchName = "Cats v Swans", matchDate = "2099-03-01T08:00:00Z",
                homeTeamName = "GEE", homeTeamOdds = listOf(TeamOdds("back", "1.80"), TeamOdds("lay", "1.90")),
                broadcasts = listOf(
                    FixturesResponse.BroadcastResponse("m1", "sen-nz", 4070000000, 4070010000),
                    FixturesResponse.BroadcastResponse("m1", "sen-track", 4070000000, 4070010000)),
            )))
            // Both writes finish inside runBlocking before the use case exists, so its first query
            // already sees the match and its active row.
            db.nextMatchOddsDao().insertActiveMatches(listOf(ActiveMatch("m1", 0)))
        }
        // The same formatter instance is handed to both the repository and the use case.
        val formatter = FixtureDateFormatterUtil(context, AndroidClockFormat(context), FixtureDateFormatterUtil.DatePatterns.get())
        val repository = NextMatchBroadcastRepository(context, formatter, regions, FerdinandPreferences(context), logos)
        val useCase = NextMatchBroadcastUseCase(SyncPolicy(), db.nextMatchOddsDao(), formatter, repository)

        var models: List<NextMatchListModel>? = null
        // observeForever keeps the LiveData active without a lifecycle owner, which is what lets
        // it emit at all in this test.
        useCase.nextMatches.observeForever { models = it }
        // The wait is capped at ten seconds; after that models stays null and the !! below throws
        // instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (models == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper, which is where LiveData delivers
            // values; the sleep gives background threads time to post them.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() fails if the list holds zero models or more than one.
        val model = models!!.single()
        assertEquals("m1", model.matchId)
        assertEquals("sen-track", model.broadcast?.channelStreamId)
        assertEquals("https://logos/sen-track.png", model.broadcast?.imageUrl)
        assertEquals(true, model.isShowOdds)
        // Only the "back" price (1.80) is checked; the "lay" price of 1.90 is saved but not
        // asserted.
        assertEquals("1.80", model.oddsData.match?.homeTeam?.oddBack)
        // The kick-off text names the match's weekday, e.g. "7:00 PM, Sunday".
        val weekday = DateTimeFormatter.ofPattern("EEEE").format(Instant.parse("2099-03-01T08:00:00Z").atZone(ZoneId.systemDefault()))
        // The actual text is passed as the failure message, so a mismatch shows what was produced.
        assertTrue(model.formattedMatchTime, model.formattedMatchTime.endsWith(", $weekday"))
    }
}
