/*
 * Tests the podcast onboarding view model against a database seeded at construction with three
 * shows and a map from region codes to show ids. The region comes from a SuggestionSource whose
 * fetchSuggestions returns a fixed code. The tests read subscriptions after idling the main
 * looper. They check that a region's shows come in the map's order, that an unknown region falls
 * back to the "primary" list, and that subscribing stores the show's push topic.
 */
package com.lormeria.bardeen.feature.telvilia.ui.onboarding

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.home.SuggestionSource
import com.lormeria.bardeen.feature.telvilia.domain.network.PodcastV2Response
import com.lormeria.bardeen.feature.telvilia.domain.network.ShowProfileResponse
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastV2Grunt
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastV2OnboardViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Seeded map: "primary" lists show 12, and "VIC" lists 11 then 10. Show 12 has no push topic.
     */
    private val db = runBlocking {
        PodcastsV2Database.factory(context, WorkerTrackerImpl(context), name = "onboard-test.db").also {
            PodcastV2Grunt.create(it, context).persistData(
                PodcastV2Response(
                    shows = listOf(
                        ShowProfileResponse(id = 10, title = "Breakfast", pushNotificationTopic = "topic-10"),
                        ShowProfileResponse(id = 11, title = "Drive", pushNotificationTopic = "topic-11"),
                        ShowProfileResponse(id = 12, title = "Late")
                    ),
                    onboarding = mapOf("primary" to listOf(12L), "VIC" to listOf(11L, 10L))
                )
            )
        }
    }

    /**
     * Each call returns a new source whose keyword is "primary" and whose suggestion is the given
     * code.
     */
    private fun region(code: String) = object : SuggestionSource {
        override val keyword = "primary"
        override suspend fun fetchSuggestions() = code
    }

    private fun viewModel(region: String) =
        PodcastV2OnboardViewModel(db.podcastV2Dao, db.episodeSearchDao, db.onboardingSuggestionDao, region(region))

    /**
     * Idles the main looper and sleeps 10 ms, up to 200 rounds, and returns the first read that
     * passes until. If none passes, it returns a last read that may still fail the caller's check
     * or !! on null.
     */
    private fun <T> awaitValue(read: () -> T?, until: (T?) -> Boolean): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        return read()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun suggestsTheRegionsShowsAndSubscribingStoresTheShowsTopic() = runBlocking {
        val viewModel = viewModel("vic")
        val models = awaitValue({ viewModel.subscriptions.value }) { !it.isNullOrEmpty() }!!
        // Drive comes before Breakfast because the order follows VIC's list [11, 10], not the show
        // ids.
        assertEquals(listOf("Drive", "Breakfast"), models.map { it.title })

        // models[1] is Breakfast, show 10, so its topic "topic-10" goes with the subscription.
        viewModel.subscribeToShow(10, models[1].firebaseTopic, true)

        val updated = awaitValue({ viewModel.subscriptions.value }) { list -> list!!.any { it.isSubscribed } }!!
        // Only the second row changes, so the first row, Drive, stays unsubscribed.
        assertEquals(listOf(false, true), updated.map { it.isSubscribed })
        assertEquals("topic-10", db.episodeSearchDao.getEntry(10).first()!!.firebasePushTopic)
    }

    @Test
    fun aRegionWithoutSuggestionsFallsBackToTheDefaultRegion() {
        // "wa" has no entry in the map, so the suggestions fall back to the "primary" list, which
        // holds only show 12.
        val viewModel = viewModel("wa")
        val models = awaitValue({ viewModel.subscriptions.value }) { !it.isNullOrEmpty() }
        assertEquals(listOf(12L), models!!.map { it.showId })
    }
}
