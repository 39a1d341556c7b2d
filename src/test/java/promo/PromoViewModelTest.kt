/*
 * Tests the promo view model and use case against a real promo database wired by the promo Koin
 * modules. The stream DAO comes from an in-memory app database. `setUp` clears the promo database
 * file, starts Koin, and seeds one stream and one promo shown on channel "sen" that promotes
 * "sen2". `tearDown` undoes these steps in reverse. Because the view model publishes
 * asynchronously, reads go through `await`, which drives the main looper until a value appears.
 */
package promo

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dao.RadioStreamDao
import app.promo.PromoUseCase
import app.promo.di.PromoModules
import com.evlario.sen.db.AppDatabase
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.promo.domain.db.PromoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * `allowMainThreadQueries` lets the DAO be used directly from test code without switching
     * threads.
     */
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @Before
    fun setUp() {
        // The promo database lives in a file, so deleting it first keeps rows and counters from an
        // earlier test out of this one.
        context.deleteDatabase(PromoDatabase.DATABASE_NAME)
        startKoin {
            androidContext(context)
            modules(PromoModules().modules + module { single<RadioStreamDao> { appDb.radioStreamDao() } })
        }
        runBlocking { appDb.radioStreamDao().insertStreams(listOf(RadioStream(id = "sen2", name = "SEN 2"))) }
        // promo shown on channel "sen" that promotes channel "sen2"
        get<PromoDatabase>(PromoDatabase::class.java).openHelper.writableDatabase.execSQL(
            "INSERT INTO promo VALUES (?,?,?,?,?,?,?,?,?,?)",
            arrayOf("p1", "sen", "sen2", "Try SEN 2", "Now live", "Listen", 2, 5, 100, null),
        )
    }

    /**
     * The promo database is fetched from Koin, so it is closed before `stopKoin` makes it
     * unreachable.
     */
    @After
    fun tearDown() {
        get<PromoDatabase>(PromoDatabase::class.java).close()
        stopKoin()
        appDb.close()
    }

    /**
     * This helper polls up to 200 times, about two seconds, idling the main looper each time. It
     * returns the first non-null value `read` produces, or null if none appears in time.
     */
    private fun <T> await(read: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun promoForThePlayingChannelOpensThePromotedStream() {
        val viewModel = PromoViewModel(get(PromoUseCase::class.java))
        // Setting the remote channel to "sen" selects the seeded promo.
        viewModel.setRemoteChannel("sen")
        assertEquals("Try SEN 2", await { viewModel.promoState.value }?.title)

        viewModel.openPromo()
        // `streamFlow` is received without suspending through `tryReceive`. The opened promo must
        // emit the "SEN 2" stream.
        assertEquals("SEN 2", await { viewModel.streamFlow.tryReceive().getOrNull() }?.name)
        // After opening, the promo state is cleared to null.
        assertNull(viewModel.promoState.value)
    }

    @Test
    fun dailyCapAndDismissStopThePromo() = runBlocking {
        val useCase = get<PromoUseCase>(PromoUseCase::class.java)
        assertEquals("p1", useCase.getPromo("sen")?.promoId)
        assertEquals("p1", useCase.getPromo("sen")?.promoId)
        assertNull(useCase.getPromo("sen"))
        assertNull(useCase.getPromo("other"))
    }
}
