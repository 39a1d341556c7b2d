/*
 * Checks IpLocationService through a real Retrofit IpApi with Moshi pointed at a MockWebServer,
 * one queued reply per call. The expected mapping is AU to its lower-case region, AU without a
 * region to vic, NZ to nz and any other country to other. A failed HTTP call gives no region, and
 * a fail status means no Australian IP even with countryCode AU.
 */
package app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IpLocationServiceTest {

    private val server = MockWebServer()
    private val service = IpLocationService(
        ApplicationProvider.getApplicationContext<Context>(),
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create())
            .build().create(IpApi::class.java)
    )

    @After
    fun tearDown() = server.shutdown()

    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun regionFollowsTheIpCountry() {
        reply("""{"status":"success","countryCode":"AU","region":"NSW"}""")
        assertEquals("nsw", service.getRegionCode())
        // The requested field list is URL-encoded, so each comma appears as %2C.
        assertEquals("/json/?fields=status%2Cmessage%2CcountryCode%2Cregion&key=", server.takeRequest().path)

        reply("""{"status":"success","countryCode":"AU"}""")
        // Australia without a region falls back to vic.
        assertEquals("vic", service.getRegionCode())
        reply("""{"status":"success","countryCode":"NZ","region":"AUK"}""")
        // New Zealand maps to nz whatever the region is.
        assertEquals("nz", service.getRegionCode())
        reply("""{"status":"success","countryCode":"US","region":"CA"}""")
        assertEquals("other", service.getRegionCode())
    }

    @Test
    fun failedLookupGivesNoRegionAndNoAustralianIp() {
        server.enqueue(MockResponse().setResponseCode(503))
        // A 503 reply yields null instead of a region.
        assertNull(service.getRegionCode())
        reply("""{"status":"fail","countryCode":"AU"}""")
        // status fail wins over countryCode AU.
        assertFalse(service.isAustralianIp())
        reply("""{"status":"success","countryCode":"AU"}""")
        assertTrue(service.isAustralianIp())
    }
}
