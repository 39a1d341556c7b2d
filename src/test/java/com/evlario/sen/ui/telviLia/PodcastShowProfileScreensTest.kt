/*
 * Checks podcast screens and a list row against a Koin graph set up through AppTestRule.
 * syncCatalogue feeds a JSON catalogue from the MockWebServer into the app, collects subscribed
 * notification topics in topics, and swaps in an AudioListenerForwarder as the listener registry.
 * Screens are launched as fragments and read through texts, which walks the view tree, so
 * assertions check what is drawn. One test uses the real LandingActivity and its nav controller,
 * and another binds an EpisodeViewHolder on its own to check that rebinding resets the download
 * controls.
 */
package com.evlario.sen.ui.telviLia

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.backup.PushNotificationBackupPreferences
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.podcast.shows.ShowProfile
import app.podcast.showprofile.EpisodeViewHolder
import app.res.PodcastCard.PodcastModelCard
import resources.R_layout
import com.evlario.sen.ui.landing.LandingActivity
import binding.BindingMapper
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.ui.telviLia.showprofile.PodcastV2ShowProfileFragment
import com.evlario.sen.ui.telviLia.subscription.PodcastV2SubscriptionFragment
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioPlaylistNotificationData
import app.playlist.PlaylistBuilder
import audio.player2.AudioListenerForwarder
import com.evlario.sen.ui.audio.PlaylistSeeAllFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Show profile (subscribe) and my subscriptions, as main_graph opens them, on a catalogue synced from MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class PodcastShowProfileScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    /**
     * Handed to syncPodcastCatalogue and read after subscribing, where it must hold only the
     * show's topic and nothing else.
     */
    private val topics = mutableListOf<String>()

    @get:Rule
    val app = AppTestRule()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Called at the start of each catalogue test, before any screen opens; afterwards the DAOs
     * return the feed's shows and episodes, and binding layouts have their default component.
     */
    private fun syncCatalogue(feed: String) {
        app.syncPodcastCatalogue(server, feed, topics, module {
            // The registry is later cast to PlayerHandle, so this forwarder must implement both
            // types or the playlist test fails on the cast.
            single<PlayerListenerRegistry> { AudioListenerForwarder.ForwardAudioStateBroadcastListener() }
        })
        DataBindingUtil.setDefaultComponent(BindingMapper())
    }

    @Test
    fun subscribingOnTheShowProfileListsTheShowInMySubscriptions() = runBlocking {
        syncCatalogue(
            """{"shows": [{"id": 7, "title": "Footy Talk", "notificationTopic": "footy-talk"}],
                "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Footy final", "url": "https://x/1.mp3"}]}"""
        )
        // The podcast-episode push switch is on before the click, and the test then expects the
        // show's topic among the subscribed topics.
        GlobalContext.get().get<PushNotificationBackupPreferences>().setPodcastEpisodesPushNotificationSwitch(true)
        // The arguments the show list's action_telviLia_show_profile carries.
        val profile = launchFragment(PodcastV2ShowProfileFragment().apply {
            arguments = bundleOf("showId" to 7L, "isStatusBarTranslucent" to false)
        })
        val subscribe = profile.findViewById<TextView>(R.id.primary_button)
        // Both the episode row and the Subscribe label must be drawn before the click, so it acts
        // on a fully loaded profile.
        app.idleUntil { "Footy final" in texts(profile.findViewById(R.id.item_list)) && subscribe.text == "Subscribe" }
        assertEquals("Footy Talk", profile.findViewById<TextView>(R.id.txt_podcast_hero_title).text.toString())

        subscribe.performClick()
        val subscriptions = GlobalContext.get().get<EpisodeSearchDao>()
        // The stored subscription and the topic are awaited together because either one may land
        // after the other.
        app.idleUntil { runBlocking { subscriptions.getAll().first().isNotEmpty() } && "footy-talk" in topics }
        assertEquals(listOf(7L), subscriptions.getAll().first().map { it.showId })
        assertEquals("Unsubscribe", subscribe.text.toString())
        assertEquals(listOf("footy-talk"), topics)

        // The subscriptions screen is launched fresh after subscribing and must list the
        // subscribed show's episode.
        val mine = launchFragment(PodcastV2SubscriptionFragment())
        app.idleUntil { "Footy final" in texts(mine.findViewById(R.id.item_list)) }
        assertTrue(texts(mine.findViewById(R.id.item_list)).contains("Footy final"))
    }

    @Test
    fun playlistSeeAllListsTheQueueBeingPlayed() = runBlocking {
        syncCatalogue(
            """{"shows": [{"id": 7, "title": "Footy Talk"}],
                "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Footy final", "url": "https://x/1.mp3"},
                             {"mediaID": 2, "podcastID": 7, "title": "Footy preview", "url": "https://x/2.mp3"}]}"""
        )
        val episodes = GlobalContext.get().get<EpisodeSearchDao>().getByShowId(7).first()
        val player = GlobalContext.get().get<PlayerListenerRegistry>() as PlayerHandle
        // The queue is built from the show's episodes sorted by descending episode id, which is
        // the order the see-all assertion expects: Footy preview, then Footy final.
        player.bindPlayer(AudioPlaylistNotificationData(PlaylistBuilder().buildPlaylist(episodes.sortedByDescending { it.episode.episodeId }, 0), 0))

        val seeAll = launchFragment(PlaylistSeeAllFragment())
        // The list may also hold texts that are not episode titles; the assertion keeps only those
        // starting with Footy, so those do not affect the order checked.
        app.idleUntil { texts(seeAll.findViewById(R.id.item_list)).size > 2 }
        assertEquals(listOf("Footy preview", "Footy final"),
            texts(seeAll.findViewById(R.id.item_list)).filter { it.startsWith("Footy") })
    }

    @Test
    fun aShowListRowOpensItsShowProfile() = runBlocking {
        // Starts the whole application rather than syncing a catalogue, because LandingActivity is
        // launched; the show is then inserted straight into ShowProfileDao.
        app.startApplication()
        GlobalContext.get().get<ShowProfileDao>().insertAll(listOf(ShowProfile(7, 0, "Footy Talk", null, null, null, null, null, null, null, null, null, null)))
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Navigating is only attempted once the nav controller has a current destination.
        app.idleUntil { landing.navController?.currentDestination != null }
        landing.navController!!.navigate(R.id.fragment_telviLia_show_list, bundleOf("categoryId" to 0L, "searchKeyword" to "", "toolbarTitle" to "All Shows"))
        val root = landing.window.decorView
        app.idleUntil { root.findViewById<View>(R.id.show_container) != null }
        // Taps the row of the only show stored, so the profile opened must be for id 7.
        root.findViewById<View>(R.id.show_container).performClick()

        app.idleUntil { landing.navController?.currentDestination?.id == R.id.fragment_telviLia_show_profile }
        // Reads the showId from the back stack entry's arguments, which shows the row passes the
        // tapped show's id through navigation.
        assertEquals(7L, landing.navController!!.currentBackStackEntry!!.arguments!!.getLong("showId"))
        app.idleUntil { root.findViewById<TextView>(R.id.txt_podcast_hero_title)?.text == "Footy Talk" }
        assertEquals("Footy Talk", root.findViewById<TextView>(R.id.txt_podcast_hero_title).text.toString())
    }

    /**
     * One holder is bound twice to the same row, as a RecyclerView reuses views. After a download
     * click shows the cancel layout, binding a second episode must bring back the download button
     * and set the cancel layout to INVISIBLE.
     */
    @Test
    fun aRowRecycledFromADownloadingEpisodeShowsTheNextEpisodesDownloadButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = LayoutInflater.from(activity).inflate(R_layout.podcastEpisode, null)
        val holder = EpisodeViewHolder(row, {}, {}, {}, { _, _ -> false }, false)
        holder.bind(PodcastModelCard("1", "7", "Footy final", "", "", 1, 1, "https://x/1.mp3", isShowImage = false))
        row.findViewById<View>(R.id.download).performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.cancel_layout).visibility)

        holder.bind(PodcastModelCard("2", "7", "Footy preview", "", "", 1, 1, "https://x/2.mp3", isShowImage = false))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.download).visibility)
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.cancel_layout).visibility)
    }

    /**
     * Collects text depth-first from every TextView under the view, in child order; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
