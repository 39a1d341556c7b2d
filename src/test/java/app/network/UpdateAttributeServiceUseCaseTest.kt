/*
 * Checks UpdateAttributeServiceUseCase posting user attributes to a MockWebServer through Gson
 * Retrofit, with UserRepository backed by a DataStore file in a temporary folder. A successful
 * location post stores today's date in dd/MM/yyyy form. A failed one leaves the date unset, and a
 * later sport post still goes out.
 */
package app.network

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.user.repository.AppContextHolder
import app.user.repository.UserDataStores
import app.user.repository.UserRepository
import geo.NewsSource
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateAttributeServiceUseCaseTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy because the TemporaryFolder rule creates its folder only after field initialisers have
     * run.
     */
    private val userRepository by lazy {
        UserRepository(DataStoreFactory.create(UserDataStores.UserDataSerializer()) { File(folder.root, "user.pb") })
    }
    /**
     * Lazy as well, since it needs userRepository and the server URL when first used.
     */
    private val useCase by lazy {
        UpdateAttributeServiceUseCase(
            userRepository, AppContextHolder(context),
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                .build().create(UpdateAttributeApi::class.java)
        )
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun locationIsPostedAndTheDayStored() = runBlocking {
        server.enqueue(MockResponse())
        useCase.updateLocationAttribute("vic")

        val request = server.takeRequest()
        assertEquals("/v2/attributes/location", request.path)
        assertEquals("""{"values":[{"name":"vic"}]}""", request.body.readUtf8())
        // Stored in the form the landing screen's once-a-day check reads (dd/MM/yyyy).
        val stored = SimpleDateFormat("dd/MM/yyyy").parse(userRepository.getDateLocationAttributeUpdated()!!)!!
        // The stored text is parsed back and compared with today's date in the system time zone.
        assertEquals(LocalDate.now(), stored.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
    }

    @Test
    fun aRefusedLocationLeavesTheDayUnsetAndOtherReportsGoOut() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        useCase.updateLocationAttribute("vic")
        // After a 500 reply the date is null or empty, and orEmpty treats both alike.
        assertEquals("", userRepository.getDateLocationAttributeUpdated().orEmpty())

        server.enqueue(MockResponse())
        useCase.updateSportAttribute(NewsSource.AFL)
        // The server's request log still holds the failed location request, which is taken off
        // first.
        server.takeRequest()
        val sport = server.takeRequest()
        assertEquals("/v2/attributes/sport", sport.path)
        // NewsSource.AFL is sent as the lower-case name afl.
        assertEquals("""{"values":[{"name":"afl"}]}""", sport.body.readUtf8())
    }
}
