/*
 * Tests the mini player view model against a real PlayerEventBroadcaster and a lifecycle owner
 * that the tests move by hand. miniPlayer registers the owner and waits until the broadcaster has
 * handed the view model a state. play binds an item, then reports a state, then idles the main
 * looper so LiveData updates land. The tests check visibility across lifecycle states, paused live
 * streams versus paused episodes, one title update per bound item, and the retry flag after
 * playback ends.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.notification2.AudioNotificationDataStreaming
import app.playback3.PlayerEventBroadcaster
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MiniPlayerViewModelTest {

    /**
     * One broadcaster is shared by the view model and the play helper, so what play reports
     * reaches the view model.
     */
    private val broadcaster = PlayerEventBroadcaster()
    private val owner = object : LifecycleOwner {
        // The registry starts at INITIALIZED, and the tests set its state to start or stop the
        // screen.
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun item(live: Boolean) = AudioNotificationDataStreaming(
        streamIconRes = 0,
        streamTitle = if (live) "Breakfast" else "Episode 12",
        streamSubtitle = "",
        streamImgUrl = "",
        streamAudioLive = live,
        audioUrl = "https://stream.example/audio"
    )

    private fun miniPlayer(): MiniPlayerViewModel {
        val viewModel = MiniPlayerViewModel(broadcaster)
        viewModel.registerLifecycle(owner)
        // The view model joins the broadcaster once constructed, which hands it the current state.
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for the first state to arrive, so later assertions do not race the
        // join.
        while (viewModel.playerState == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    private fun play(live: Boolean, state: PlayerState) {
        // The item is bound before the state, so the state applies to this item.
        broadcaster.bindPlayer(item(live))
        broadcaster.stateChangeListener(state)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun barShowsThePlayingItemOnlyWhileTheScreenIsStarted() {
        val viewModel = miniPlayer()
        play(live = true, state = PlayerState.Playing)
        // The owner has not reached STARTED, so the bar stays hidden even while playing.
        assertEquals(View.GONE, viewModel.visibility.value)

        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(View.VISIBLE, viewModel.visibility.value)
        assertEquals("Breakfast", viewModel.title.value)

        owner.registry.currentState = Lifecycle.State.CREATED
        // Dropping back to CREATED hides the bar again.
        assertEquals(View.GONE, viewModel.visibility.value)
    }

    @Test
    fun pausedEpisodeKeepsTheBarButAPausedLiveStreamHidesIt() {
        val viewModel = miniPlayer()
        owner.registry.currentState = Lifecycle.State.STARTED

        play(live = false, state = PlayerState.Paused)
        // A paused episode keeps the bar visible.
        assertEquals(View.VISIBLE, viewModel.visibility.value)

        play(live = true, state = PlayerState.Playing)
        play(live = true, state = PlayerState.Paused)
        // A live stream that pauses hides the bar.
        assertEquals(View.GONE, viewModel.visibility.value)
    }

    @Test
    fun eachItemReachesTheBarOnceHoweverManyStatesCameBefore() {
        val viewModel = miniPlayer()
        owner.registry.currentState = Lifecycle.State.STARTED
        play(live = false, state = PlayerState.Playing)
        play(live = false, state = PlayerState.Paused)
        play(live = false, state = PlayerState.Playing)

        var shown = 0
        viewModel.title.observeForever { shown++ }
        // observeForever may deliver the current title at once, so counting starts from this
        // value.
        val before = shown
        broadcaster.bindPlayer(item(live = true))
        shadowOf(Looper.getMainLooper()).idle()
        // Three earlier states of the same episode do not add updates: binding a new item gives
        // exactly one.
        assertEquals(before + 1, shown)
    }

    @Test
    fun retryClearsWhenPlaybackResumesAfterItEnded() {
        val viewModel = miniPlayer()
        owner.registry.currentState = Lifecycle.State.STARTED
        play(live = false, state = PlayerState.Ended)
        // Ended turns retry on, and playing again turns it off.
        assertEquals(true, viewModel.showRetry.value)

        play(live = false, state = PlayerState.Playing)
        assertEquals(false, viewModel.showRetry.value)
    }
}
