/*
 * Checks how SubRegionResolver turns a device location into a LocationRegion. Robolectric's
 * Geocoder is replaced by FixedGeocoder, whose shared answer each test sets through geocodeTo. The
 * sub-regions come from an in-memory Room database built for each test instance. The country code
 * and admin area of the single Address pick the state, and the stored sub-regions pick the
 * sub-region, if there is one.
 */
package app.settings

import android.content.Context
import android.location.Address
import android.location.Location
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.SubRegionEntity
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import com.evlario.sen.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.location.Geocoder
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [SubRegionResolverTest.FixedGeocoder::class])
class SubRegionResolverTest {

    // The resolver makes a new Geocoder per lookup, so the answer is held for all of them
    @Implements(Geocoder::class)
    class FixedGeocoder {
        /**
         * Held in the companion so every Geocoder instance returns the value set last. Nothing
         * here resets it between tests, so each test calls geocodeTo before it resolves.
         */
        companion object { var answer: List<Address> = emptyList() }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = answer
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the runBlocking tests insert and read on the test thread;
     * tearDown closes the database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val resolver = SubRegionResolver(context, db.countryDao())

    @After
    fun tearDown() = db.close()

    private fun at(lat: Double, lon: Double) = Location("fused").apply { latitude = lat; longitude = lon }

    /**
     * Sets a one-element list, so the resolver sees exactly one Address; adminArea may be null.
     */
    private fun geocodeTo(country: String, adminArea: String?) {
        FixedGeocoder.answer = listOf(Address(Locale.ENGLISH).apply {
            countryCode = country
            this.adminArea = adminArea
        })
    }

    @Test
    fun locationGivesStateAndTheSubRegionCoveringIt() = runBlocking {
        db.countryDao().insertCountries(listOf(
            SubRegionEntity("geelong", "Geelong", "vic", "s1", -38.15, 144.36, 20.0),
            SubRegionEntity("ballarat", "Ballarat", "vic", "s2", -37.56, 143.85, 20.0),
        ))
        geocodeTo("AU", "Victoria")

        // The point (-37.6, 143.9) is about 6 km from Ballarat's centre and about 73 km from
        // Geelong's, so Ballarat is the expected match.
        assertEquals(LocationRegion(AustralianState.VIC, "ballarat", "Ballarat", true), resolver.getDomainFromLocation(at(-37.6, 143.9)))
        // Outside every radius: the state alone
        assertEquals(LocationRegion(AustralianState.VIC, null, null, true), resolver.getDomainFromLocation(at(-36.0, 146.0)))
    }

    @Test
    fun locationAbroadIsOther() = runBlocking {
        // GB is expected to give OTHER, while NZ has a state value of its own.
        geocodeTo("GB", "England")
        assertEquals(AustralianState.OTHER, resolver.getDomainFromLocation(at(51.5, -0.1))?.state)
        geocodeTo("NZ", "Auckland")
        assertEquals(AustralianState.NZ, resolver.getDomainFromLocation(at(-36.8, 174.7))?.state)
    }
}
