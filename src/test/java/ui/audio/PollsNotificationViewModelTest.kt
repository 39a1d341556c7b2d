/*
 * Runs PollsNotificationViewModel under Robolectric to show that a poll in the show now on air is
 * notified only once its start time is reached. The test stores a now-playing response for one
 * channel whose show runs from ten minutes before now to ten minutes after and holds a poll
 * starting five seconds from now. It then binds the view model to navigation and to a live player
 * of that channel, and reports the player as playing. Posted notifications are read from
 * Robolectric's shadow NotificationManager.
 */
package ui.audio

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationDataStreaming
import app.nowplaying.NowPlayingRepository
import app.nowplaying.PollResolver
import app.nowplaying.ShowTimeResolver
import app.nowplaying.TimeFormatter
import app.playable.PlayableItem
import app.push.notifications.DeeplinkPendingIntentFactory
import app.push.notifications.PollDisplayNotificationUseCase
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import app.network.MemoryUnstructuredDao
import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.sen.data.model.RadioStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollsNotificationViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The registry ignores every listener, so player state reaches the view model only through the
     * test's own stateChangeListener call.
     */
    private val registry = object : PlayerListenerRegistry {
        override fun addListener(listener: PlayerHandle) = Unit
        override fun removeListener(listener: PlayerHandle) = Unit
    }

    private fun notifications(): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPollInTheLiveShowNotifiesWhenItStarts() {
        val repository = NowPlayingRepository(MemoryUnstructuredDao())
        val now = Instant.now().epochSecond
        // Times are ISO-8601 strings offset in seconds from one shared now, so t(5) is five
        // seconds ahead and t(-600) is ten minutes back.
        fun t(offset: Long) = Instant.ofEpochSecond(now + offset).toString()
        val poll = PollResponse(pollId = "p1", startTime = t(5), notificationHeadline = "Poll open", notificationDescription = "Who wins?")
        runBlocking {
            repository.saveResponse(NowPlayingResponse(listOf(ChannelResponse(channelID = "sen", channelName = "SEN",
                shows = listOf(ShowResponse(id = "a", name = "Breakfast", startTime = t(-600), endTime = t(600), polls = listOf(poll)))))))
        }
        val viewModel = PollsNotificationViewModel(
            registry, repository,
            PollDisplayNotificationUseCase(context, DeeplinkPendingIntentFactory(), Activity::class.java),
            ShowTimeResolver(TimeFormatter(context)), PollResolver(),
        )
        viewModel.bind({ NavController(context) }, false)
        viewModel.bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN", subtitle = "", imgUrl = "", isAudioLive = true, duration = null,
            audioUrl = "http://localhost/sen", extra = PlayableItem.Channel(RadioStream(id = "sen", name = "SEN")),
        ))
        viewModel.stateChangeListener(PlayerState.Playing)

        // Three seconds of main-looper time plus a short real wait stay below the poll's
        // five-second start, so no notification may exist yet.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        Thread.sleep(300)
        assertTrue(notifications().isEmpty())

        // Four more looper seconds pass the start. The loop then polls for up to 200 × 100 ms of
        // real time until a notification shows up.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        repeat(200) { if (notifications().isEmpty()) Thread.sleep(100) }
        // single fails unless exactly one notification carries the title Poll open. The poll's
        // headline must therefore be the title, its description the text, and polls_channel_id the
        // channel.
        val posted = notifications().single { it.extras.getString(Notification.EXTRA_TITLE) == "Poll open" }
        assertEquals("Who wins?", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("polls_channel_id", posted.channelId)
    }
}
