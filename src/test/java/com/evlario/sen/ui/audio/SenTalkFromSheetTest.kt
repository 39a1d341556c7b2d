/*
 * Checks the talk button of the active audio sheet inside LandingActivity: whether it shows, and
 * where it leads. The first test binds a talk-enabled item directly to the AudioViewModel and
 * follows the button, first to sign-in and then, once a session is saved, to the talk dialog with
 * the show's arguments. The other two tests save now-playing data, play the stream through
 * LandingActivity and wait for the playing item and the button to follow the feed, including a
 * show change while the sheet is open. Each test destroys its activity at the end.
 */
package com.evlario.sen.ui.audio

import android.app.Application
import android.view.View
import app.notification2.AudioNotificationDataStreaming
import app.playable.PlayableItem
import audioplayer.AudioViewModel
import auth.session.SessionStore
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.composedTexts
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.login.LoginActivity
import com.evlario.sen.ui.talk.TalkFragment
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.lifecycleScope
import app.nowplaying.NowPlayingRepository
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The talk button of the active audio sheet opens SEN Talk for the playing show, and shows for a show that takes talk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SenTalkFromSheetTest {
    /**
     * Provides startApplication, openActiveAudioSheet, idleUntil and stopAudio.
     */
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theTalkButtonOpensTalkForThePlayingShow() {
        // The whole application, so LandingActivity's navigation and view models are available.
        app.startApplication()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        // Returns a function giving the current sheet, or null.
        val sheet = app.openActiveAudioSheet(landing)

        // Breakfast on SEN 1116 takes voice messages for its show.
        landing.getViewModel<AudioViewModel>().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "Breakfast", subtitle = "", imgUrl = "", isAudioLive = true,
            supportTalk = true, baseShowId = "show-7", duration = null, audioUrl = "http://localhost/sen1116",
            extra = PlayableItem.Channel(RadioStream(id = "sen1116", name = "SEN 1116")),
        ))
        // Looked up on every call instead of being held.
        val talk = { sheet()!!.requireView().findViewById<View>(R.id.btnSenTalk) }
        // The button appears once the item with talk support reaches the sheet.
        app.idleUntil { talk().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, talk().visibility)

        // Signed out, the button opens the sign-in activity.
        talk().performClick()
        // Waits until some activity start has been recorded.
        app.idleUntil { shadowOf(landing).peekNextStartedActivity() != null }
        // nextStartedActivity also removes that recorded start.
        assertEquals(LoginActivity::class.java.name, shadowOf(landing).nextStartedActivity?.component?.className)

        // A signed-in listener.
        runBlocking {
            // A saved session is what counts as signed in here; its user id becomes the userName
            // argument.
            GlobalContext.get().get<SessionStore>().saveLoginSession(AuthResponse.LoginSuccess(
                userId = "user-42", session = SessionResponse(sessionExpiry = 3600, sessionToken = "token-1"),
            ))
        }
        talk().performClick()
        // Signed in, the same click navigates to the talk dialog.
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.dialogSenTalk }
        assertEquals(R.id.dialogSenTalk, landing.navController?.currentDestination?.id)
        // The destination's arguments as a Bundle.
        val args = landing.navController!!.currentBackStackEntry!!.arguments!!
        // The title, user and show id come from the bound item and the session; the key
        // "steamTitle" is used as the code spells it.
        assertEquals(listOf("Breakfast", "user-42", "show-7"),
            listOf(args.getString("steamTitle"), args.getString("userName"), args.getString("baseShowId")))
        val host = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The dialog's fragment is added to the navigation host's children.
        app.idleUntil { host.childFragmentManager.fragments.any { it is TalkFragment } }
        assertTrue(host.childFragmentManager.fragments.any { it is TalkFragment })
        // Closed, so that its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aLiveShowThatTakesTalkInTheNowPlayingFeedShowsTheTalkButton() {
        app.startApplication()
        // The now-playing feed (as downloaded): Breakfast, on air on SEN 1116, takes voice messages.
        val now = Instant.now().epochSecond
        // The show runs from ten minutes ago to ten minutes ahead, so it is on air now.
        runBlocking {
            GlobalContext.get().get<NowPlayingRepository>().saveResponse(NowPlayingResponse(listOf(ChannelResponse("sen1116",
                channelName = "SEN 1116", shows = listOf(ShowResponse("a", "Breakfast", Instant.ofEpochSecond(now - 600).toString(),
                    Instant.ofEpochSecond(now + 600).toString(), supportsTalk = true, baseShowId = "show-7"))))))
        }
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val sheet = app.openActiveAudioSheet(landing)
        // Plays through the activity, so the item is built from the stored feed instead of being
        // bound directly.
        landing.lifecycleScope.launch { landing.playStream(RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116")) }
        val talk = { sheet()!!.requireView().findViewById<View>(R.id.btnSenTalk) }
        // The view model's current playing item, or null.
        val playing = { landing.getViewModel<AudioViewModel>().audioNotificationData().value }
        // Waits for both the button and the show id taken from the feed.
        app.idleUntil { talk().visibility == View.VISIBLE && playing()?.baseShowId == "show-7" }
        assertEquals(View.VISIBLE, talk().visibility)
        assertEquals("show-7", playing()?.baseShowId)
        // Destroyed so its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aShowChangeWithTheSheetOpenShowsTheNewShowAndItsTalkButton() {
        app.startApplication()
        val now = Instant.now().epochSecond
        // Replaces the feed with a single show on air now, using the name as both its id and its
        // name, and "show-" plus the name as its base show id.
        fun onAir(name: String, talk: Boolean) = runBlocking {
            GlobalContext.get().get<NowPlayingRepository>().saveResponse(NowPlayingResponse(listOf(ChannelResponse("sen1116",
                channelName = "SEN 1116", shows = listOf(ShowResponse(name, name, Instant.ofEpochSecond(now - 600).toString(),
                    Instant.ofEpochSecond(now + 600).toString(), supportsTalk = talk, baseShowId = "show-$name"))))))
        }
        // Breakfast, on air on SEN 1116, takes no voice messages.
        onAir("Breakfast", talk = false)
        // The player service is created first, and stopAudio stops it at the end.
        val service = Robolectric.buildService(FourierPlayerService::class.java).create()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val sheet = app.openActiveAudioSheet(landing)
        // Plays the stream through the activity, which reads the current feed.
        landing.lifecycleScope.launch { landing.playStream(RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116")) }
        val talk = { sheet()!!.requireView().findViewById<View>(R.id.btnSenTalk) }
        // composedTexts collects the sheet's composed texts matching the filter; the first show's
        // name must be among them.
        assertTrue("Breakfast" in composedTexts(sheet()!!.binding.activeAudioView) { "Breakfast" in it })
        // Breakfast takes no talk, so the button stays hidden.
        assertEquals(View.GONE, talk().visibility)

        // The show on air changes to the Run Home, which takes them: the sheet shows it, with its talk button.
        onAir("The Run Home", talk = true)
        // Saving a new feed while the sheet is open updates the show and its button.
        advanceUntil { talk().visibility == View.VISIBLE }
        assertTrue("The Run Home" in composedTexts(sheet()!!.binding.activeAudioView) { "The Run Home" in it })
        assertEquals(View.VISIBLE, talk().visibility)
        // Stops playback on the service before the activity is destroyed.
        app.stopAudio(service)
        screen.pause().stop().destroy()
    }
}
