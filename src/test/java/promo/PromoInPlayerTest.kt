/*
 * Checks end to end that tapping the promo in the active audio sheet asks for the promoted
 * channel's stream. The stream resolver is replaced in Koin by one that only records the requested
 * stream. A channel row and a promo row are seeded, and the landing screen is opened with its
 * audio sheet. Binding the player to SEN 1116 makes the promo for that channel appear; the test
 * then taps it and waits for the recorded request.
 */
package promo

import android.app.Application
import android.view.View
import app.audio.usecase.AudioStreamResolver
import app.dao.RadioStreamDao
import app.notification2.AudioNotificationDataStreaming
import app.playable.PlayableItem
import audioplayer.AudioViewModel
import com.evlario.sen.AppTestRule
import com.evlario.sen.ui.audio.openActiveAudioSheet
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.promo.domain.db.PromoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promo in the active audio sheet switches the player to the channel it offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoInPlayerTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theSheetsPromoPlaysThePromotedChannel() {
        // The application has to be started before Koin modules can be loaded or looked up.
        app.startApplication()
        val played = mutableListOf<RadioStream?>()
        // The replacement resolver records every requested stream and returns null, so the tap is
        // observed without anything actually playing.
        loadKoinModules(module {
            factory<AudioStreamResolver> {
                object : AudioStreamResolver(get(), get()) {
                    override suspend fun resolveStream(stream: RadioStream?) = null.also { played += stream }
                }
            }
        })
        val koin = GlobalContext.get()
        // The promoted channel "sen2" must exist in the stream table for the promo to be resolved
        // to a stream. The promo row below is inserted with ten positional values in the table's
        // column order.
        runBlocking { koin.get<RadioStreamDao>().insertStreams(listOf(RadioStream(id = "sen2", name = "SEN 2"))) }
        // On SEN 1116, a promo offers SEN 2.
        koin.get<PromoDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO promo VALUES (?,?,?,?,?,?,?,?,?,?)",
            arrayOf("p1", "sen1116", "sen2", "Try SEN 2", "Now live", "Listen", 2, 5, 100, null),
        )
        // `setup()` takes the activity through create, start and resume before the sheet is
        // opened.
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val sheet = app.openActiveAudioSheet(landing)
        // Binding SEN 1116 as the playing channel is what makes the promo keyed to "sen1116"
        // eligible.
        landing.getViewModel<AudioViewModel>().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "", imgUrl = "", isAudioLive = true, duration = null,
            audioUrl = "http://localhost/sen1116", extra = PlayableItem.Channel(RadioStream(id = "sen1116", name = "SEN 1116")),
        ))
        // The sheet is read again on each call instead of being held, and `!!` makes the test fail
        // if the sheet is gone.
        val card = { sheet()!!.binding.promoView }
        app.idleUntil { card().visibility == View.VISIBLE }

        card().binding.imageCard.performClick()
        // The click resolves the stream asynchronously, so the test idles until the resolver has
        // recorded something.
        app.idleUntil { played.isNotEmpty() }
        // Exactly one request must have been made, and it must be for "sen2".
        assertEquals(listOf("sen2"), played.map { it?.id })
        // The activity is torn down so that its listeners do not outlive the test.
        screen.pause().stop().destroy()
    }
}
